/*
 * Adds a list of JkxSelectHospitalResponse objects to the JkxResponseBase fields. Each element is
 * itself a full paged response with its own base fields and Hospital list.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSelectHospitalResponseList extends JkxResponseBase {
    private ArrayList<JkxSelectHospitalResponse> mList;

    public ArrayList<JkxSelectHospitalResponse> getmList() {
        return mList;
    }

    /**
     * Appends each non-null page and ignores null. The list is created on the first add, so
     * getmList can return null.
     */
    public void setmListJg(JkxSelectHospitalResponse mListJg) {
        if (mListJg != null) {
            if (mList == null) {
                mList = new ArrayList<JkxSelectHospitalResponse>();
            }
            mList.add(mListJg);
        }
    }
}
