/*
 * Holds a hospital id and a longitude and latitude, all as strings.
 */
package com.obvavik.client.request.obj;

/**
 * Queries a hospital near a location (setHospitalId).
 */
public class HospitalDetailRequest extends RequestBase {
    private String hospitalId;
    private String LONGITUDE;
    private String LATITUDE;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * The coordinates are strings, so their precision and format are exactly what the caller
     * passes.
     */
    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
