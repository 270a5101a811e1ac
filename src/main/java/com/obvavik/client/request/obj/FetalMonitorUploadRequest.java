/*
 * Carries one fetal monitoring session for upload: the user, a movement log, the mode, the
 * duration, a movement count, a picked value and the start time, all stored as strings.
 */
package com.obvavik.client.request.obj;

/**
 * Uploads a fetal monitoring record (user, movement log, mode, duration, movement count, picked
 * value, start time).
 */
public class FetalMonitorUploadRequest extends RequestBase {
    private String userId;
    /**
     * Holds the log as a single string; any structure inside it comes from the caller.
     */
    private String moveLog;
    private String mode;
    private String duration;
    /**
     * The count is kept as a string, so no arithmetic or range check happens here.
     */
    private String moveTimes;
    private String pickerValue;
    private String startTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMoveLog(String moveLog) {
        this.moveLog = moveLog;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMoveTimes(String moveTimes) {
        this.moveTimes = moveTimes;
    }

    public void setPickerValue(String pickerValue) {
        this.pickerValue = pickerValue;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
