/*
 * Carries only a record id over RequestBase, null until setRecordId runs.
 */
package com.obvavik.client.request.obj;

/**
 * Deletes a disease record.
 */
public class DiseaseDeleteRequest extends RequestBase {
    private String recordId;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
