/*
 * Gathers JkxCancelSignReasonResponse items one at a time into a list that keeps the order of the
 * calls.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 *
 *         根据服务包获取退签约原因
 */
public class JkxCancelSignReasonResponseList extends JkxResponseBase {

    private ArrayList<JkxCancelSignReasonResponse> mList;

    public ArrayList<JkxCancelSignReasonResponse> getmList() {
        return mList;
    }

    /**
     * Each non-null call appends. The list is created on first use, so getmList is null if every
     * reason passed in was null.
     */
    public void setmList(JkxCancelSignReasonResponse mList) {
        if (null != mList) {
            if (null == this.mList) {
                this.mList = new ArrayList<JkxCancelSignReasonResponse>();
            }
            this.mList.add(mList);
        }
    }
}
