package com.obvavik.client.request.obj;

/**
 * Revokes or cancels a signing record.
 */
public class SignRecordCancelRequest extends RequestBase {
    private String signedId;
    private String operation;

    public void setSignedId(String signedId) {
        this.signedId = signedId;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
