/*
 * Wraps the signable doctors; mList has no setter and is null until filled, so check it before
 * iterating.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * Doctors that can be signed.
 */
public class JkxSignDoctorResponseList extends JkxResponseBase {
    private ArrayList<JkxSignDoctorResponse> mList;

    public ArrayList<JkxSignDoctorResponse> getmList() {
        return mList;
    }
}
