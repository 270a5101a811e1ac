/*
 * Adds a list of top-level JkxSelectSectionResponse nodes to the JkxResponseBase fields. Each node
 * may carry its own children.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSelectSectionResponseList extends JkxResponseBase {
    private ArrayList<JkxSelectSectionResponse> mList;

    public ArrayList<JkxSelectSectionResponse> getmList() {
        return mList;
    }

    /**
     * Appends one non-null node; null is ignored. The list stays null until the first real node
     * arrives.
     */
    public void setmListJg(JkxSelectSectionResponse mListJg) {
        if (mListJg != null) {
            if (mList == null) {
                mList = new ArrayList<JkxSelectSectionResponse>();
            }
            mList.add(mListJg);
        }
    }
}
