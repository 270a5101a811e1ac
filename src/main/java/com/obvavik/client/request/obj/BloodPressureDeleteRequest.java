package com.obvavik.client.request.obj;

/**
 * Deletes a blood pressure record.
 */
public class BloodPressureDeleteRequest extends RequestBase {
    private String recordId;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
