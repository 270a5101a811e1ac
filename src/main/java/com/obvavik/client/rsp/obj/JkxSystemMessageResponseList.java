/*
 * Gathers system messages into a list that is created lazily.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSystemMessageResponseList extends JkxResponseBase {

    private ArrayList<JkxSystemMessageResponse> mList;

    public ArrayList<JkxSystemMessageResponse> getmList() {
        return mList;
    }

    /**
     * This setter appends one message and ignores null. getmList stays null until the first add.
     */
    public void setmList(JkxSystemMessageResponse model) {
        if (model != null) {
            if (mList == null) {
                mList = new ArrayList<JkxSystemMessageResponse>();
            }
            this.mList.add(model);
        }
    }
}
