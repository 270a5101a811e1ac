package com.obvavik.client.request.obj;

/**
 * Queries a disease record's detail.
 */
public class DiseaseDetailRequest extends RequestBase {
    private String recordId;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
