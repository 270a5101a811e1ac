/*
 * Carries one sleep record: two ids, the record date and dayType, the sleep and get-up times, the
 * duration and the quality, all as strings stored unchanged by their setters.
 */
package com.obvavik.client.request.obj;

/**
 * Adds or updates a sleep record.
 */
public class SleepRequest extends RequestBase {
    /**
     * id and recordId are separate fields, and setting one leaves the other null unless it is set
     * too.
     */
    private String id;
    private String recordId;
    private String recordDate;
    private String dayType;
    private String sleep;
    private String getUp;
    private String sleepDuration;
    private String sleepQuality;

    public void setId(String id) {
        this.id = id;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public void setGetUp(String getUp) {
        this.getUp = getUp;
    }

    public void setSleepDuration(String sleepDuration) {
        this.sleepDuration = sleepDuration;
    }

    public void setSleepQuality(String sleepQuality) {
        this.sleepQuality = sleepQuality;
    }
}
