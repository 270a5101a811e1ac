package com.obvavik.client.request.obj;

/**
 * Lists a member's disease records (setText1).
 */
public class RequestRecordCb extends RequestBase {
    private String memberId;

    public void setText1(String memberId) {
        this.memberId = memberId;
    }
}
