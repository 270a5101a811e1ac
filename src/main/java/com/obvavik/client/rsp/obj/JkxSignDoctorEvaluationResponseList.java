package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * Evaluations of a doctor; mCount is the total number.
 */
public class JkxSignDoctorEvaluationResponseList extends JkxResponseBase {
    private ArrayList<JkxSignDoctorEvaluationResponse> mList;
    private String mCount;

    public ArrayList<JkxSignDoctorEvaluationResponse> getmList() {
        return mList;
    }

    public String getmCount() {
        return mCount;
    }
}
