package com.obvavik.client.request.obj;

/**
 * Lists the orders of a status. setPageNo and setPageSize set the paging fields.
 */
public class OrderListRequest extends RequestBase {
    private String orderStatus;

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPageNo(String pageNo) {
        setPAGE_NO(pageNo);
    }

    public void setPageSize(String pageSize) {
        setPAGE_SIZE(pageSize);
    }
}
