package com.obvavik.client.rsp.obj;

/**
 * Blood pressure change curve of the blood pressure report.
 */
public class BPCURVEResponse {
    private String BLOODPRESSURE_CHANGHIGHPRESSURE;
    private String BLOODPRESSURE_CHANGLOWPRESSURE;

    public String getBLOODPRESSURE_CHANGHIGHPRESSURE() {
        return BLOODPRESSURE_CHANGHIGHPRESSURE;
    }

    public String getBLOODPRESSURE_CHANGLOWPRESSURE() {
        return BLOODPRESSURE_CHANGLOWPRESSURE;
    }
}
