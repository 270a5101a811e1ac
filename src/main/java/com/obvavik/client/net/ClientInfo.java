/*
 * Plain holder for a token, cookie, user agent and url, each read and written through its own
 * getter and setter with no checks. Any value, including null, is stored as given, and every field
 * starts null. HeaderRequest attaches one as its header.
 */
package com.obvavik.client.net;

public class ClientInfo {
    private String token;
    private String cookie;
    private String userAgent;
    private String url;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
