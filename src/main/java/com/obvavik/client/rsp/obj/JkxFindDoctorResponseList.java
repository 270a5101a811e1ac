/*
 * Wraps one page of doctor entries; PAGE has no setter and is null until filled.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * One page of doctors.
 */
public class JkxFindDoctorResponseList extends JkxResponseBase {
    private ArrayList<JkxFindDoctorResponse> PAGE;

    public ArrayList<JkxFindDoctorResponse> getPAGE() {
        return PAGE;
    }
}
