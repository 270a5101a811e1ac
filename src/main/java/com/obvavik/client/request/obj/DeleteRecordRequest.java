package com.obvavik.client.request.obj;

/**
 * Deletes a blood sugar record.
 */
public class DeleteRecordRequest extends RequestBase {
    private String recordId;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
