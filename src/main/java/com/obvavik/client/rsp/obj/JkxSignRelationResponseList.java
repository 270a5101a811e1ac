/*
 * Gathers relation entries into a list that is created lazily.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSignRelationResponseList extends JkxResponseBase {

    private ArrayList<JkxSignRelationResponse> mList;

    public ArrayList<JkxSignRelationResponse> getmList() {
        return mList;
    }

    /**
     * This setter appends a single entry and ignores null. getmList returns null until something
     * has been added.
     */
    public void setmList(JkxSignRelationResponse model) {
        if (model != null) {
            if (mList == null) {
                mList = new ArrayList<JkxSignRelationResponse>();
            }
            this.mList.add(model);
        }
    }
}
