package com.obvavik.client.request.obj;

/**
 * Rebinds the phone number with a code.
 */
public class RebindRequest extends RequestBase {
    private String phone;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
