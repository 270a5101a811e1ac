package com.obvavik.client.request.obj;

/**
 * Opens a health card (setText1 name, 2 ID card, 3 phone, 5 validation code).
 */
public class DataRecord34 extends RequestBase {
    private String name;
    private String sfCode;
    private String phone;
    private String validateCode;

    public void setText1(String name) {
        this.name = name;
    }

    public void setText2(String sfCode) {
        this.sfCode = sfCode;
    }

    public void setText3(String phone) {
        this.phone = phone;
    }

    public void setText5(String validateCode) {
        this.validateCode = validateCode;
    }
}
