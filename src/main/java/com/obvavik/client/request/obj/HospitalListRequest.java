/*
 * Holds an area id, a search keyword and a longitude and latitude for a hospital list; all four
 * are strings stored as given.
 */
package com.obvavik.client.request.obj;

/**
 * Lists hospitals by area and keyword near a location.
 */
public class HospitalListRequest extends RequestBase {
    private String areaId;
    private String keyword;
    private String LONGITUDE;
    private String LATITUDE;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Longitude and latitude are set separately, so setting only one leaves the other null.
     */
    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
