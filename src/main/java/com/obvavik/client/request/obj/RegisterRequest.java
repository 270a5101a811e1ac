/*
 * Holds the five sign-up values as strings, each stored unchanged by its own setter; nothing here
 * checks the ID number, phone or verification code, so any validation lies outside this class.
 */
package com.obvavik.client.request.obj;

/**
 * Registers a user.
 */
public class RegisterRequest extends RequestBase {
    private String realName;
    private String idNumber;
    private String password;
    private String phone;
    private String verificationCode;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
