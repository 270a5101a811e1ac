package com.obvavik.client.rsp.obj;

/**
 * A hospital picked in the hospital filter.
 */
public class HospitalItem {
    private String id;

    public String getId() {
        return id;
    }
}
