package com.obvavik.client.request.obj;

/**
 * Lists a member's blood pressure records.
 */
public class BloodPressureRecordsRequest extends RequestBase {
    private String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
