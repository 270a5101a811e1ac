/*
 * Read-only holder of the high pressure, low pressure and pulse values; each getter returns the
 * stored string, and a field never assigned returns null.
 */
package com.obvavik.client.rsp.obj;

/**
 * Blood pressure part of the comprehensive examination report.
 */
public class BLOODPRESSUREResponse {
    private String BLOODPRESSURE_HIGHPRESSURE;
    private String BLOODPRESSURE_LOWPRESSURE;
    private String BLOODPRESSURE_PULSE;

    public String getBLOODPRESSURE_HIGHPRESSURE() {
        return BLOODPRESSURE_HIGHPRESSURE;
    }

    public String getBLOODPRESSURE_LOWPRESSURE() {
        return BLOODPRESSURE_LOWPRESSURE;
    }

    public String getBLOODPRESSURE_PULSE() {
        return BLOODPRESSURE_PULSE;
    }
}
