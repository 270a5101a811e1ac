/*
 * Holds a device id and a device type over RequestBase, both write-only and null until their
 * setters run.
 */
package com.obvavik.client.request.obj;

/**
 * Lists the bindings of a device.
 */
public class DeviceBindRequest extends RequestBase {
    private String deviceId;
    private String deviceType;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
