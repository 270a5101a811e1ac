package com.obvavik.client.request.obj;

/**
 * Lists the department categories of a hospital.
 */
public class CategoryRequest extends RequestBase {
    private String hospitalId;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }
}
