package com.obvavik.client.request.obj;

/**
 * Lists the departments of a hospital (setText1).
 */
public class DataRecord02 extends RequestBase {
    private String hospitalId;

    public void setText1(String hospitalId) {
        this.hospitalId = hospitalId;
    }
}
