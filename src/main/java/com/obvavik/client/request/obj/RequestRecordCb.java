package com.obvavik.client.request.obj;

/**
 * Lists a member's disease records.
 */
public class RequestRecordCb extends RequestBase {
    private String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
