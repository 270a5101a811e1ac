package com.obvavik.client.request.obj;

/**
 * Deletes a health record (setText1).
 */
public class DataRecord30 extends RequestBase {
    private String recordId;

    public void setText1(String recordId) {
        this.recordId = recordId;
    }
}
