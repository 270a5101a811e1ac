/*
 * Mutable holder for one schedule period: each setter stores its String as given, with no parsing
 * or checks, and each getter returns it.
 */
package com.obvavik.client.rsp.obj;

/**
 * One bookable period of a doctor's schedule. PERIOD "0" is the morning.
 */
public class HYData {
    private String ID;
    private String TIME;
    private String COUNT;
    private String PERIOD;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    /**
     * COUNT is kept as text, so a caller needing a number must parse it and handle null or
     * non-numeric values.
     */
    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public String getPERIOD() {
        return PERIOD;
    }

    public void setPERIOD(String PERIOD) {
        this.PERIOD = PERIOD;
    }
}
