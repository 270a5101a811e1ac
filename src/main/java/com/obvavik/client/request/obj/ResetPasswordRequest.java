/*
 * Holds the phone, the validation code and the new password as strings, each stored unchanged by
 * its own setter; none of them is checked here.
 */
package com.obvavik.client.request.obj;

/**
 * Resets the password with a validation code.
 */
public class ResetPasswordRequest extends RequestBase {
    private String phone;
    private String code;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
