package com.obvavik.client.request.obj;

/**
 * Follows or collects a hospital or doctor.
 */
public class DoctorFollowRequest extends RequestBase {
    private String targetType;
    private String targetId;

    public void setType(String type) {
        this.targetType = type;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
