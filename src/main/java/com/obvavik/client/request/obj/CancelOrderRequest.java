/*
 * Holds an order id, a hospital id and a shop id over RequestBase.
 */
package com.obvavik.client.request.obj;

/**
 * Cancels an order. setHosId and setHospitalId set the same hospital id.
 */
public class CancelOrderRequest extends RequestBase {
    private String orderId;
    private String hospitalId;
    private String shopId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * Writes the same field as setHospitalId, so whichever of the two runs last wins. Calling both
     * with different ids keeps only the second one.
     */
    public void setHosId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
