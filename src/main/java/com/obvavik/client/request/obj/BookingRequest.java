/*
 * Holds the hospital, department, schedule, time and period of one slot as write-only strings over
 * RequestBase. Each field is independent and stays null until set, so a skipped setter call leaves
 * that part of the period empty.
 */
package com.obvavik.client.request.obj;

/**
 * A period of a doctor's schedule, as the period queries send it.
 */
public class BookingRequest extends RequestBase {
    private String hosId;
    private String deptId;
    private String scheduleId;
    private String time;
    private String period;

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
