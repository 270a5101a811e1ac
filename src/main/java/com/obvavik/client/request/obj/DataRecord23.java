package com.obvavik.client.request.obj;

/**
 * Lists health records, or binds a detection service (setText6 service, 7 type, 8 code).
 */
public class DataRecord23 extends RequestBase {
    private String serviceId;
    private String type;
    private String code;

    public void setText6(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setText7(String type) {
        this.type = type;
    }

    public void setText8(String code) {
        this.code = code;
    }
}
