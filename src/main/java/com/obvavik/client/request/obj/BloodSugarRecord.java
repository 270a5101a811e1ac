/*
 * Holds one measurement as five write-only strings over RequestBase. sugarValue is text rather
 * than a number, so its rounding and units are whatever the caller formats, and measureTime
 * likewise keeps the caller's date format.
 */
package com.obvavik.client.request.obj;

/**
 * Adds a blood sugar measurement.
 */
public class BloodSugarRecord extends RequestBase {
    private String sugarValue;
    private String intervalType;
    private String measureTime;
    private String description;
    private String remark;

    public void setSugarValue(String sugarValue) {
        this.sugarValue = sugarValue;
    }

    public void setIntervalType(String intervalType) {
        this.intervalType = intervalType;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
