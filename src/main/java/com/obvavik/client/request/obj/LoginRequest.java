package com.obvavik.client.request.obj;

/**
 * Logs in. setAccount and setUserName set the same login name, and setLoginType and setClientType
 * the same type.
 */
public class LoginRequest extends RequestBase {
    private String userName;
    private String password;
    private String loginType;
    private String pushToken;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAccount(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setClientType(String loginType) {
        this.loginType = loginType;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
