/*
 * Holds the hospital, department and schedule ids plus a date and a period, which together pick
 * one slot of a schedule to order; all five are strings.
 */
package com.obvavik.client.request.obj;

/**
 * Picks a period of a schedule to order.
 */
public class OrderRequest extends RequestBase {
    private String hosId;
    private String deptId;
    private String scheduleId;
    private String date;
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

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The period is a string, so the set of possible periods is not fixed here.
     */
    public void setPeriod(String period) {
        this.period = period;
    }
}
