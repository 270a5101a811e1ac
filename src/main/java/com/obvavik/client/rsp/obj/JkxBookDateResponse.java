/*
 * Collects JkxDateResponse entries for a booking date reply. setmList appends one non-null entry
 * per call and creates the list on first use, and getmList returns that list or null.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 *         预约日期修改信息回复
 */

public class JkxBookDateResponse extends JkxResponseBase {

    private ArrayList<JkxDateResponse> mList;

    public ArrayList<JkxDateResponse> getmList() {
        return mList;
    }

    public void setmList(JkxDateResponse mList) {
        if (null != mList) {
            if (null == this.mList) {
                this.mList = new ArrayList<JkxDateResponse>();
            }
            this.mList.add(mList);
        }
    }
}
