/*
 * Holds a device type and a free-form condition string over RequestBase, both write-only and null
 * until their setters run.
 */
package com.obvavik.client.request.obj;

/**
 * Lists the bound devices of a type.
 */
public class BindListRequest extends RequestBase {
    private String deviceType;
    private String condition;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
