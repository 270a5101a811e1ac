package com.obvavik.client.request.obj;

/**
 * Queries how a service bag of a member was carried out.
 */
public class ServiceBagExecuteRequest extends RequestBase {
    private String bagId;
    private String memberId;

    public void setBagId(String bagId) {
        this.bagId = bagId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
