package com.obvavik.client.request.obj;

/**
 * Lists the departments of a hospital.
 */
public class HospitalDepartmentListRequest extends RequestBase {
    private String hospitalId;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }
}
