package com.obvavik.client.request.obj;

/**
 * Picks a period of a doctor's schedule.
 */
public class ScheduleRequest extends RequestBase {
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

    public void setId(String id) {
        this.scheduleId = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
