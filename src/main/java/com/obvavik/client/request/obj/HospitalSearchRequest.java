/*
 * Holds an area code, an order type and a keyword for a hospital search; orderType is an opaque
 * string, and no allowed values are listed here.
 */
package com.obvavik.client.request.obj;

/**
 * Searches hospitals.
 */
public class HospitalSearchRequest extends RequestBase {
    private String areaCode;
    private String orderType;
    private String keyword;

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
