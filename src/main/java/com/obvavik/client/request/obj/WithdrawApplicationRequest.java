package com.obvavik.client.request.obj;

/**
 * Cancels or terminates a signing application by its signed id.
 */
public class WithdrawApplicationRequest extends RequestBase {
    private String signedId;
    private String cancelType;

    public void setSignedId(String signedId) {
        this.signedId = signedId;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }
}
