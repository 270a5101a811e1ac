package com.obvavik.client.request.obj;

/**
 * Lists a member's sleep records (setText1).
 */
public class DataRecord31 extends RequestBase {
    private String memberId;

    public void setText1(String memberId) {
        this.memberId = memberId;
    }
}
