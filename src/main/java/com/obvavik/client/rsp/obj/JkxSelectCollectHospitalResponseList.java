/*
 * Adds a list of JkxSelectCollectHospitalResponse entries to the JkxResponseBase fields. The list
 * stays null until the first non-null entry arrives.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;
import java.util.List;

public class JkxSelectCollectHospitalResponseList extends JkxResponseBase {
    private List<JkxSelectCollectHospitalResponse> mList;

    public List<JkxSelectCollectHospitalResponse> getList() {
        return mList;
    }

    /**
     * Appends instead of replacing. Each non-null argument is added, duplicates included, and null
     * is ignored without creating the list.
     */
    public void setmListJg(JkxSelectCollectHospitalResponse mListJg) {
        if (mListJg != null) {
            if (mList == null) {
                mList = new ArrayList<JkxSelectCollectHospitalResponse>();
            }
            mList.add(mListJg);
        }
    }
}
