/*
 * Adds a list of JkxSelectDoctorResponse records to the JkxResponseBase fields. The list is
 * created lazily on the first non-null add.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSelectDoctorResponseList extends JkxResponseBase {
    private ArrayList<JkxSelectDoctorResponse> mList;

    public ArrayList<JkxSelectDoctorResponse> getmList() {
        return mList;
    }

    /**
     * Each call appends one non-null record, keeping duplicates. Null is skipped, so getmList
     * stays null if nothing was added.
     */
    public void setmListJg(JkxSelectDoctorResponse mListJg) {
        if (mListJg != null) {
            if (mList == null) {
                mList = new ArrayList<JkxSelectDoctorResponse>();
            }
            mList.add(mListJg);
        }
    }
}
