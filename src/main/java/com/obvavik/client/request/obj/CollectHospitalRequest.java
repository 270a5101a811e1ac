/*
 * Sends the location as two strings over RequestBase, so the caller chooses the number format.
 * Both stay null until set.
 */
package com.obvavik.client.request.obj;

/**
 * Lists the collected hospitals near a location.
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
}
