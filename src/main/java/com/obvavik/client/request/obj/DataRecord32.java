package com.obvavik.client.request.obj;

/**
 * One row of the sleep record list (getText1 month, 2 day and week, 4 quality, 5 get-up time, 6
 * minutes slept, 7 sleep time, 8 record id).
 */
public class DataRecord32 {
    private String month;
    private String dayWeek;
    private String quality;
    private String getUp;
    private String duration;
    private String sleep;
    private String id;

    public String getText1() {
        return month;
    }

    public String getText2() {
        return dayWeek;
    }

    public String getText4() {
        return quality;
    }

    public String getText5() {
        return getUp;
    }

    public String getText6() {
        return duration;
    }

    public String getText7() {
        return sleep;
    }

    public String getText8() {
        return id;
    }
}
