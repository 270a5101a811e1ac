package com.obvavik.client.rsp.obj;

/**
 * Height, weight and BMI of the comprehensive examination report.
 */
public class HWResponse {
    private String HEIGHT_HEIGHT;
    private String HEIGHT_WEIGHT;
    private String HEIGHT_BMI;

    public String getHEIGHT_HEIGHT() {
        return HEIGHT_HEIGHT;
    }

    public String getHEIGHT_WEIGHT() {
        return HEIGHT_WEIGHT;
    }

    public String getHEIGHT_BMI() {
        return HEIGHT_BMI;
    }
}
