package com.obvavik.client.request.obj;

/**
 * Searches hospitals (setText1 area code, 2 order type, 3 keyword).
 */
public class DataRecord13 extends RequestBase {
    private String areaCode;
    private String orderType;
    private String keyword;

    public void setText1(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setText2(String orderType) {
        this.orderType = orderType;
    }

    public void setText3(String keyword) {
        this.keyword = keyword;
    }
}
