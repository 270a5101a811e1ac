package com.obvavik.client.request.obj;

/**
 * Lists the collected hospitals near a location. setPageNo and setPageSize set the paging fields.
 */
public class CollectHospitalRequest extends RequestBase {
    private String latitude;
    private String longitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPageNo(String pageNo) {
        setPAGE_NO(pageNo);
    }

    public void setPageSize(String pageSize) {
        setPAGE_SIZE(pageSize);
    }
}
