/*
 * Carries the id of the single order whose detail is queried.
 */
package com.obvavik.client.request.obj;

/**
 * Queries an order's detail.
 */
public class OrderDetailRequest extends RequestBase {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
