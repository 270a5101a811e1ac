package com.obvavik.client.request.obj;

/**
 * Queries or changes the follow state of a doctor.
 */
public class FollowRequest extends RequestBase {
    private String targetType;
    private String targetId;

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
