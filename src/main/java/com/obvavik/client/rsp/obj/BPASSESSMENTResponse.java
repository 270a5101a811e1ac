package com.obvavik.client.rsp.obj;

/**
 * Blood pressure assessment. BLOODPRESSURE_RESULT is a code from "-1" (low) to "4" (severe).
 */
public class BPASSESSMENTResponse {
    private String BLOODPRESSURE_RESULT;
    private String BLOODPRESSURE_HIGHPRESSURE;
    private String BLOODPRESSURE_LOWPRESSURE;

    public String getBLOODPRESSURE_RESULT() {
        return BLOODPRESSURE_RESULT;
    }

    public String getBLOODPRESSURE_HIGHPRESSURE() {
        return BLOODPRESSURE_HIGHPRESSURE;
    }

    public String getBLOODPRESSURE_LOWPRESSURE() {
        return BLOODPRESSURE_LOWPRESSURE;
    }
}
