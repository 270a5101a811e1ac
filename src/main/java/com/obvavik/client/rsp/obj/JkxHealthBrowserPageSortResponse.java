/*
 * Holds one item as an int RESID and three String properties, each with a plain getter and setter.
 */
package com.obvavik.client.rsp.obj;

public class JkxHealthBrowserPageSortResponse {
    /**
     * RESID is a primitive int, so it defaults to 0 rather than null. An unset RESID therefore
     * looks the same as one explicitly set to 0.
     */
    private int RESID;
    private String NAME;
    private String DETAIL;
    private String TYPE;

    public int getRESID() {
        return RESID;
    }

    public void setRESID(int value) {
        this.RESID = value;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String value) {
        this.NAME = value;
    }

    public String getDETAIL() {
        return DETAIL;
    }

    public void setDETAIL(String value) {
        this.DETAIL = value;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String value) {
        this.TYPE = value;
    }
}
