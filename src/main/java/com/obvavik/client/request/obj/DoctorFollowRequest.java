package com.obvavik.client.request.obj;

/**
 * Follows or collects a hospital or doctor.
 */
public class DoctorFollowRequest extends RequestBase {
    private String type;
    private String targetId;

    public void setType(String type) {
        this.type = type;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
