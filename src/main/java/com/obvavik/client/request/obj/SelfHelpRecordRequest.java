/*
 * Carries a memberId and a recordId as strings, each stored unchanged by its setter; one that is
 * never set stays null.
 */
package com.obvavik.client.request.obj;

/**
 * Queries a self-help examination record.
 */
public class SelfHelpRecordRequest extends RequestBase {
    private String memberId;
    private String recordId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
