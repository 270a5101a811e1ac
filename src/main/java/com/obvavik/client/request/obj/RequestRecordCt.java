package com.obvavik.client.request.obj;

/**
 * Lists the number sources of a doctor, hospital or department.
 */
public class RequestRecordCt extends RequestBase {
    private String doctorId;
    private String hosId;
    private String deptName;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
