package com.obvavik.client.request.obj;

/**
 * Sends the reason for cancelling an order.
 */
public class CancelReasonRequest extends RequestBase {
    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }
}
