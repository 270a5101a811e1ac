package com.obvavik.client.request.obj;

/**
 * One row of the sleep record list (month, day and week, quality, get-up time, minutes slept,
 * sleep time, record id).
 */
public class SleepListItem {
    private String month;
    private String dayWeek;
    private String quality;
    private String getUp;
    private String duration;
    private String sleep;
    private String id;

    public String getMonth() {
        return month;
    }

    public String getDayWeek() {
        return dayWeek;
    }

    public String getQuality() {
        return quality;
    }

    public String getGetUpTime() {
        return getUp;
    }

    public String getDuration() {
        return duration;
    }

    public String getSleepTime() {
        return sleep;
    }

    public String getId() {
        return id;
    }
}
