package com.obvavik.client.request.obj;

/**
 * Lists health records, or binds a detection service (setServiceId, setType, setCode).
 */
public class HealthRecordRequest extends RequestBase {
    private String serviceId;
    private String type;
    private String code;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
