/*
 * Holds one STATUS string and, unlike its neighbours, extends no base class, so STATUS is its only
 * state.
 */
package com.obvavik.client.rsp.obj;

public class JkxUpdateResponse {

    private String STATUS;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String sTATUS) {
        STATUS = sTATUS;
    }
}
