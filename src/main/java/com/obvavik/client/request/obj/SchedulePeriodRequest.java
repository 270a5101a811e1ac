package com.obvavik.client.request.obj;

/**
 * Picks a period of a schedule (setHospital, setDepartment, setSchedule, setSlotTime and
 * setSlotPeriod).
 */
public class SchedulePeriodRequest extends BookingRequest {

    public void setHospital(String hosId) {
        setHosId(hosId);
    }

    public void setDepartment(String deptId) {
        setDeptId(deptId);
    }

    public void setSchedule(String scheduleId) {
        setScheduleId(scheduleId);
    }

    public void setSlotTime(String time) {
        setTime(time);
    }

    public void setSlotPeriod(String period) {
        setPeriod(period);
    }
}
