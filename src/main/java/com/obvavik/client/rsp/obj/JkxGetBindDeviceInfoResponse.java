/*
 * Read-only answer about a member's bound device: no field has a setter, and each getter returns
 * its String unchanged. Check getSTATUS before using DEVICE_ID or TIME. A null STATUS is not equal
 * to "0", so a "0".equals check reads it as bound.
 */
package com.obvavik.client.rsp.obj;

/**
 * The device bound to a member. STATUS "0" means no device is bound.
 */
public class JkxGetBindDeviceInfoResponse extends JkxResponseBase {
    private String STATUS;
    private String ID;
    private String NAME;
    private String SEX;
    private String AGE;
    private String URL;
    private String SFCODE;
    private String DEVICE_ID;
    private String MOBILE;
    private String TIME;
    private String SALUATION_NAME;

    public String getSTATUS() {
        return STATUS;
    }

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSEX() {
        return SEX;
    }

    public String getAGE() {
        return AGE;
    }

    public String getURL() {
        return URL;
    }

    public String getSFCODE() {
        return SFCODE;
    }

    public String getDEVICE_ID() {
        return DEVICE_ID;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public String getTIME() {
        return TIME;
    }

    public String getSALUATION_NAME() {
        return SALUATION_NAME;
    }
}
