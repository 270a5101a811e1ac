package com.obvavik.client.rsp.obj;

/**
 * Blood sugar, cholesterol and uric acid part of the comprehensive examination report.
 */
public class BLOODSUGARResponse {
    private String BLOODSUGAR_BLOODSUGAR;
    private String CHOL_CHOL;
    private String UA_UA;

    public String getBLOODSUGAR_BLOODSUGAR() {
        return BLOODSUGAR_BLOODSUGAR;
    }

    public String getCHOL_CHOL() {
        return CHOL_CHOL;
    }

    public String getUA_UA() {
        return UA_UA;
    }
}
