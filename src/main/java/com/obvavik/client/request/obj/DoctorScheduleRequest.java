/*
 * Carries the doctor, hospital and department ids for a schedule query as strings; each setter
 * overwrites its field, and any field never set stays null.
 */
package com.obvavik.client.request.obj;

/**
 * Queries a doctor's schedule.
 */
public class DoctorScheduleRequest extends RequestBase {
    private String doctorId;
    private String hosId;
    private String deptId;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
