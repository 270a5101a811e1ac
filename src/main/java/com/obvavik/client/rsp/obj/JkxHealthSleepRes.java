/*
 * Serializable holder of eight string fields for a single element of the lists in
 * JkxHealthSleepDetailResponse, with a plain getter and setter per field.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * Every field is a String kept exactly as set. RECORD_DATE, DATE, SLEEP_TIME and the rest
 * therefore need parsing by the caller before any date or number arithmetic, and a field never set
 * stays null.
 */
public class JkxHealthSleepRes implements Serializable {
    private String RECORD_DATE;
    private String DAY_TYPE;
    private String DATE;
    private String SLEEP_QUALITY;
    private String SLEEP_TIME;
    /**
     * ID is a String, so two entries match by equals, not by ==.
     */
    private String ID;
    private String GET_UP;
    private String SLEEP;

    public String getDAY_TYPE() {
        return DAY_TYPE;
    }

    public void setDAY_TYPE(String DAY_TYPE) {
        this.DAY_TYPE = DAY_TYPE;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getSLEEP_QUALITY() {
        return SLEEP_QUALITY;
    }

    public void setSLEEP_QUALITY(String SLEEP_QUALITY) {
        this.SLEEP_QUALITY = SLEEP_QUALITY;
    }

    public String getRECORD_DATE() {
        return RECORD_DATE;
    }

    public void setRECORD_DATE(String RECORD_DATE) {
        this.RECORD_DATE = RECORD_DATE;
    }

    public String getSLEEP_TIME() {
        return SLEEP_TIME;
    }

    public void setSLEEP_TIME(String SLEEP_TIME) {
        this.SLEEP_TIME = SLEEP_TIME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getGET_UP() {
        return GET_UP;
    }

    public void setGET_UP(String GET_UP) {
        this.GET_UP = GET_UP;
    }

    public String getSLEEP() {
        return SLEEP;
    }

    public void setSLEEP(String SLEEP) {
        this.SLEEP = SLEEP;
    }
}
