/*
 * Holds certificate data: make and expiry dates plus code, type, status and status name, all as
 * unparsed strings with plain get and set accessors.
 */
package com.obvavik.client.rsp.obj;

/**
 *
 *         实现功能   用于证书信息获取
 */
public class JkxCardsInfoResponse extends JkxResponseBase {
    private String MAKEDATE;

    /**
     * EXPDATE is not compared with MAKEDATE or with the current date here; any expiry check is
     * left to the caller.
     */
    private String EXPDATE;

    public String getMAKEDATE() {
        return MAKEDATE;
    }

    public void setMAKEDATE(String MAKEDATE) {
        this.MAKEDATE = MAKEDATE;
    }

    public String getEXPDATE() {
        return EXPDATE;
    }

    public void setEXPDATE(String EXPDATE) {
        this.EXPDATE = EXPDATE;
    }

    /**
     * These fields carry an m prefix that their accessors keep, so the getters are getmCODE,
     * getmTYPE and so on.
     */
    private String mCODE;

    private String mTYPE;

    private String mSTATUS;

    private String mSTATUS_NAME;

    public String getmCODE() {
        return mCODE;
    }

    public void setmCODE(String mCODE) {
        this.mCODE = mCODE;
    }

    public String getmTYPE() {
        return mTYPE;
    }

    public void setmTYPE(String mTYPE) {
        this.mTYPE = mTYPE;
    }

    public String getmSTATUS() {
        return mSTATUS;
    }

    public void setmSTATUS(String mSTATUS) {
        this.mSTATUS = mSTATUS;
    }

    public String getmSTATUS_NAME() {
        return mSTATUS_NAME;
    }

    public void setmSTATUS_NAME(String mSTATUS_NAME) {
        this.mSTATUS_NAME = mSTATUS_NAME;
    }

}
