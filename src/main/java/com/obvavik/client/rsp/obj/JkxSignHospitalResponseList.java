/*
 * Gathers hospital entries into a list that is created lazily.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

public class JkxSignHospitalResponseList extends JkxResponseBase {

    private ArrayList<JkxSignHospitalResponse> mList;

    public ArrayList<JkxSignHospitalResponse> getmList() {
        return mList;
    }

    /**
     * This setter appends one entry rather than replacing the list. Null models are ignored, so
     * getmList returns null until the first non-null add.
     */
    public void setmList(JkxSignHospitalResponse model) {
        if (model != null) {
            if (mList == null) {
                mList = new ArrayList<JkxSignHospitalResponse>();
            }
            this.mList.add(model);
        }
    }
}
