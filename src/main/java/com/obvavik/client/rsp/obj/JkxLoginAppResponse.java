/*
 * Adds five strings to JkxResponseBase, read and replaced through plain getters and setters, with
 * no link kept between them.
 */
package com.obvavik.client.rsp.obj;

public class JkxLoginAppResponse extends JkxResponseBase {
    private String mSessionId;
    private String mName;
    private String residentId;
    private String FAMILY_ID;
    /**
     * IS_REGISTERIM is a string, not a boolean, and stays null until set.
     */
    private String IS_REGISTERIM;


    /**
     * getmSessionId and getmName keep the m prefix, so java.beans.Introspector names these
     * properties mSessionId and mName, while residentId follows the usual camel case.
     */
    public String getmSessionId() {
        return mSessionId;
    }

    public void setmSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getResidentId() {
        return residentId;
    }

    public void setResidentId(String residentId) {
        this.residentId = residentId;
    }

    public String getFAMILY_ID() {
        return FAMILY_ID;
    }

    public void setFAMILY_ID(String FAMILY_ID) {
        this.FAMILY_ID = FAMILY_ID;
    }

    public String getIS_REGISTERIM() {
        return IS_REGISTERIM;
    }

    public void setIS_REGISTERIM(String IS_REGISTERIM) {
        this.IS_REGISTERIM = IS_REGISTERIM;
    }
}
