package com.obvavik.client.request.obj;

/**
 * Asks for the evaluation of a blood pressure record.
 */
public class EvaluationRequest extends RequestBase {
    private String recordId;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
