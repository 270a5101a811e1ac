package com.obvavik.client.request.obj;

/**
 * Lists the followed hospitals (type "1") or doctors (type "2").
 */
public class AttentionListRequest extends RequestBase {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
