package com.obvavik.client.request.obj;

/**
 * Queries a disease record's detail (setText1).
 */
public class DataRecord05 extends RequestBase {
    private String recordId;

    public void setText1(String recordId) {
        this.recordId = recordId;
    }
}
