/*
 * Adds a list of JkxQueryBrChildResponse items to the JkxResponseBase fields. The list is built
 * lazily by the appending setter.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSelectHealthResponseList extends JkxResponseBase {
    private ArrayList<JkxQueryBrChildResponse> mList;

    public ArrayList<JkxQueryBrChildResponse> getmList() {
        return mList;
    }

    /**
     * Appends a non-null item and ignores null. Until the first real item arrives, getmList
     * returns null rather than an empty list.
     */
    public void setmListJg(JkxQueryBrChildResponse mListJg) {
        if (mListJg != null) {
            if (mList == null) {
                mList = new ArrayList<JkxQueryBrChildResponse>();
            }
            mList.add(mListJg);
        }
    }
}
