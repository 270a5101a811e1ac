/*
 * Holds the hospital and department ids for a doctor search; the setters only store values, and
 * any field never set stays null.
 */
package com.obvavik.client.request.obj;

/**
 * Searches the doctors of a hospital department.
 */
public class DoctorSearchRequest extends RequestBase {
    private String hospitalId;
    private String deptId;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
