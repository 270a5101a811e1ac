/*
 * Records one blood pressure reading: the high and low values, the heart rate, the time it was
 * measured, two free-text notes and the position. Every value is a string, so numeric readings
 * such as 120 and 80 must be passed in by the caller as "120" and "80".
 */
package com.obvavik.client.request.obj;

/**
 * Adds a blood pressure measurement.
 */
public class RequestRecordDc extends RequestBase {
    private String highValue;
    private String lowValue;
    private String heartRate;
    private String measureTime;
    /**
     * description and remark are separate fields; setting one leaves the other unchanged.
     */
    private String description;
    private String remark;
    private String LONGITUDE;
    private String LATITUDE;

    public void setHighValue(String highValue) {
        this.highValue = highValue;
    }

    public void setLowValue(String lowValue) {
        this.lowValue = lowValue;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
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

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
