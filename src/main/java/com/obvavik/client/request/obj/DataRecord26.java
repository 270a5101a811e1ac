package com.obvavik.client.request.obj;

/**
 * Lists the history of a health index (setText1).
 */
public class DataRecord26 extends RequestBase {
    private String indexCode;

    public void setText1(String indexCode) {
        this.indexCode = indexCode;
    }
}
