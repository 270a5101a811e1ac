package com.obvavik.client.request.obj;

/**
 * Asks for a member's constitution questions or result.
 */
public class HealthKindRequest extends RequestBase {
    private String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
