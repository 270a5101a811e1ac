package com.obvavik.client.request.obj;

/**
 * Binds a health card (setText1 phone, 2 validation code, 3 type, 4 card number, 5 area, 6 name).
 */
public class DataRecord24 extends RequestBase {
    private String phone;
    private String validateCode;
    private String type;
    private String cardNo;
    private String areaId;
    private String name;

    public void setText1(String phone) {
        this.phone = phone;
    }

    public void setText2(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setText3(String type) {
        this.type = type;
    }

    public void setText4(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setText5(String areaId) {
        this.areaId = areaId;
    }

    public void setText6(String name) {
        this.name = name;
    }
}
