/*
 * Holds the name, ID card code, phone and validation code for opening a health card; there are no
 * getters, and fields that are not set remain null.
 */
package com.obvavik.client.request.obj;

/**
 * Opens a health card (name, ID card, phone, validation code).
 */
public class HealthCardOpenRequest extends RequestBase {
    private String name;
    private String sfCode;
    private String phone;
    private String validateCode;

    public void setName(String name) {
        this.name = name;
    }

    public void setSfCode(String sfCode) {
        this.sfCode = sfCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
