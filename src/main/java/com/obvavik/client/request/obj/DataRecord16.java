package com.obvavik.client.request.obj;

/**
 * Queries a doctor's schedule (setText1 doctor, 2 hospital, 3 department).
 */
public class DataRecord16 extends RequestBase {
    private String doctorId;
    private String hosId;
    private String deptId;

    public void setText1(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setText2(String hosId) {
        this.hosId = hosId;
    }

    public void setText3(String deptId) {
        this.deptId = deptId;
    }
}
