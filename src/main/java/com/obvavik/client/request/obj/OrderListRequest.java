package com.obvavik.client.request.obj;

/**
 * Lists the orders of a status.
 */
public class OrderListRequest extends RequestBase {
    private String orderStatus;

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
