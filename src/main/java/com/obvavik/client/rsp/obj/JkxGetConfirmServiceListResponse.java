/*
 * Holds one service confirmation request with its items; all fields are read-only. This class, its
 * item class and ArrayList are all Serializable, so the request serializes together with its
 * items.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A doctor's request that the user confirm services done, with the items in DETAILED.
 */
public class JkxGetConfirmServiceListResponse extends JkxResponseBase implements Serializable {
    private String SC_ID;
    private String DOCTOR_NAME;
    private String MEMBER_NAME;
    private String PUSH_TIME;
    /**
     * Null until filled, so check it for null before iterating.
     */
    private ArrayList<JkxGetConfirmServiceDetailResponse> DETAILED;

    public String getSC_ID() {
        return SC_ID;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public String getMEMBER_NAME() {
        return MEMBER_NAME;
    }

    public String getPUSH_TIME() {
        return PUSH_TIME;
    }

    public ArrayList<JkxGetConfirmServiceDetailResponse> getDETAILED() {
        return DETAILED;
    }
}
