/*
 * Carries the phone, serial, type, time and validateCode of a validation code request, all as
 * strings.
 */
package com.obvavik.client.request.obj;

/**
 * Asks for or checks a validation code. setPhoneNumber sets the phone, and setSerialNumber the
 * serial.
 */
public class ValidateCodeRequest extends RequestBase {
    private String phone;
    private String serial;
    private String type;
    private String time;
    private String validateCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Writes the same field as setPhone, so whichever of the two is called last decides the stored
     * phone.
     */
    public void setPhoneNumber(String phone) {
        this.phone = phone;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * Does the same as setSerial, so the later of the two calls decides the stored serial.
     */
    public void setSerialNumber(String serial) {
        this.serial = serial;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
