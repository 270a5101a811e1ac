package com.obvavik.client.request.obj;

/**
 * Lists the system messages of a type updated since a time.
 */
public class SystemMessageRequest extends RequestBase {
    private String type;
    private String updateTime;

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
