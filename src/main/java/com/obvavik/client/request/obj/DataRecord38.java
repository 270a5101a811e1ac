package com.obvavik.client.request.obj;

/**
 * Queries a hospital near a location (setText1).
 */
public class DataRecord38 extends RequestBase {
    private String hospitalId;
    private String LONGITUDE;
    private String LATITUDE;

    public void setText1(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
