package com.obvavik.client.request.obj;

/**
 * Saves the service bags chosen for a member (bag ids joined by commas).
 */
public class ServiceBagSaveRequest extends RequestBase {
    private String memberId;
    private String bagIds;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setBagIds(String bagIds) {
        this.bagIds = bagIds;
    }
}
