package com.obvavik.client.request.obj;

/**
 * Deletes a health record (setRecordId).
 */
public class HealthRecordDeleteRequest extends RequestBase {
    private String recordId;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
