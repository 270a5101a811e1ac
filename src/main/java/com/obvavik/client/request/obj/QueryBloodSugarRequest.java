package com.obvavik.client.request.obj;

/**
 * Lists a member's blood sugar records.
 */
public class QueryBloodSugarRequest extends RequestBase {
    private String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
