package com.obvavik.client.request.obj;

/**
 * Lists a member's fetal heart detections.
 */
public class RequestRecordCk extends RequestBase {
    private String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
