/*
 * Carries departmentId, doctorId and scheduleDate as strings, each stored unchanged by its setter;
 * a field never set stays null in the request.
 */
package com.obvavik.client.request.obj;

/**
 * Queries a department's schedule of a date.
 */
public class RequestRecordCm extends RequestBase {
    private String departmentId;
    private String doctorId;
    private String scheduleDate;

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }
}
