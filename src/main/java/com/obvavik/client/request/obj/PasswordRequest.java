package com.obvavik.client.request.obj;

/**
 * Changes the password; both passwords are sent encoded.
 */
public class PasswordRequest extends RequestBase {
    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
