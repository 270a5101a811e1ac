/*
 * Answers one service item, named by itemId, with a confirmState code, a refuseReason and the
 * position, all stored as strings by their own setters.
 */
package com.obvavik.client.request.obj;

/**
 * Confirms ("2") or refuses ("3") a service item.
 */
public class ServiceConfirmRequest extends RequestBase {
    private String itemId;
    private String confirmState;
    private String refuseReason;
    private String LONGITUDE;
    private String LATITUDE;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setConfirmState(String confirmState) {
        this.confirmState = confirmState;
    }

    /**
     * Nothing here ties refuseReason to confirmState, so a reason set together with the confirm
     * code is still kept in the request.
     */
    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
