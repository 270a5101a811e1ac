package com.obvavik.client.request.obj;

/**
 * Lists the third-party apps of a type.
 */
public class AppRequest extends RequestBase {
    private String type;
    private String param;

    public void setType(String type) {
        this.type = type;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
