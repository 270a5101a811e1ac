package com.obvavik.client.request.obj;

/**
 * Names the order whose detail is asked for; the page hands the order id to setReason.
 */
public class CancelReasonRequest extends RequestBase {
    private String orderId;

    public void setReason(String orderId) {
        this.orderId = orderId;
    }
}
