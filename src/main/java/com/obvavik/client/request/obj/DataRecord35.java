package com.obvavik.client.request.obj;

/**
 * Uploads a fetal monitoring record (setText1 user, 2 movement log, 3 mode, 4 duration, 5 movement
 * count, 6 picked value, 7 start time).
 */
public class DataRecord35 extends RequestBase {
    private String userId;
    private String moveLog;
    private String mode;
    private String duration;
    private String moveTimes;
    private String pickerValue;
    private String startTime;

    public void setText1(String userId) {
        this.userId = userId;
    }

    public void setText2(String moveLog) {
        this.moveLog = moveLog;
    }

    public void setText3(String mode) {
        this.mode = mode;
    }

    public void setText4(String duration) {
        this.duration = duration;
    }

    public void setText5(String moveTimes) {
        this.moveTimes = moveTimes;
    }

    public void setText6(String pickerValue) {
        this.pickerValue = pickerValue;
    }

    public void setText7(String startTime) {
        this.startTime = startTime;
    }
}
