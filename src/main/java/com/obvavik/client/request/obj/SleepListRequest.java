package com.obvavik.client.request.obj;

/**
 * Lists a member's sleep records (setMemberId).
 */
public class SleepListRequest extends RequestBase {
    private String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
