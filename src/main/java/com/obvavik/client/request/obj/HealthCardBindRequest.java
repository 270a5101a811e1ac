/*
 * Carries what a health-card bind needs: the phone and validation code, the card type and number,
 * an area id and the holder's name, each stored by its own setter.
 */
package com.obvavik.client.request.obj;

/**
 * Binds a health card (phone, validation code, type, card number, area, name).
 */
public class HealthCardBindRequest extends RequestBase {
    private String phone;
    private String validateCode;
    private String type;
    private String cardNo;
    private String areaId;
    private String name;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The code is stored as given; it is not matched against the phone here.
     */
    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
