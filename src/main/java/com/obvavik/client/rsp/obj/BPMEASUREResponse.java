package com.obvavik.client.rsp.obj;

/**
 * Measured blood pressure of the blood pressure report.
 */
public class BPMEASUREResponse {
    private String BLOODPRESSURE_HIGHPRESSURE;
    private String BLOODPRESSURE_LOWPRESSURE;

    public String getBLOODPRESSURE_HIGHPRESSURE() {
        return BLOODPRESSURE_HIGHPRESSURE;
    }

    public String getBLOODPRESSURE_LOWPRESSURE() {
        return BLOODPRESSURE_LOWPRESSURE;
    }
}
