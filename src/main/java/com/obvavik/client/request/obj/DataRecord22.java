package com.obvavik.client.request.obj;

/**
 * Picks a period of a schedule (setText1 hospital, 2 department, 3 schedule, 4 time, 5 period).
 */
public class DataRecord22 extends BookingRequest {

    public void setText1(String hosId) {
        setHosId(hosId);
    }

    public void setText2(String deptId) {
        setDeptId(deptId);
    }

    public void setText3(String scheduleId) {
        setScheduleId(scheduleId);
    }

    public void setText4(String time) {
        setTime(time);
    }

    public void setText5(String period) {
        setPeriod(period);
    }
}
