package com.obvavik.client.request.obj;

/**
 * Lists the history of a health index (setIndexCode).
 */
public class HealthIndexHistoryRequest extends RequestBase {
    private String indexCode;

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }
}
