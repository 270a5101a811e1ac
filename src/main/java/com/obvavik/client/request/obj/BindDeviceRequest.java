/*
 * Gathers a device id, a device type and two person ids over RequestBase. Only deviceId can be
 * read back, through getDeviceId, so callers can reuse the bound id after the request is built.
 */
package com.obvavik.client.request.obj;

/**
 * Binds a device to a resident.
 */
public class BindDeviceRequest extends RequestBase {
    private String deviceId;
    private String deviceType;
    private String residentId;
    private String recipientId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setResidentId(String residentId) {
        this.residentId = residentId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }
}
