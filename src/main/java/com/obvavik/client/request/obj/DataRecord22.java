package com.obvavik.client.request.obj;

/**
 * Picks a period of a schedule (setText1 hospital, 2 department, 3 schedule, 4 time, 5 period).
 */
public class DataRecord22 extends RequestBase {
    private String hosId;
    private String deptId;
    private String scheduleId;
    private String time;
    private String period;

    public void setText1(String hosId) {
        this.hosId = hosId;
    }

    public void setText2(String deptId) {
        this.deptId = deptId;
    }

    public void setText3(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setText4(String time) {
        this.time = time;
    }

    public void setText5(String period) {
        this.period = period;
    }
}
