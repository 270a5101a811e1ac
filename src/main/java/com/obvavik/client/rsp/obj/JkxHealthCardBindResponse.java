/*
 * Extends JkxResponseBase and adds five String properties with accessors that store and return
 * values unchanged. Each added property is null until set.
 */
package com.obvavik.client.rsp.obj;

public class JkxHealthCardBindResponse extends JkxResponseBase {
    private String C_CODE;
    private String C_STATUS;
    /**
     * C_STATUS and C_STATUS_NAME are set separately, and nothing keeps the name in step with the
     * status.
     */
    private String C_STATUS_NAME;
    /**
     * Both dates are text with no format check. Nothing ensures that C_EXPDATE comes after
     * C_MAKEDATE.
     */
    private String C_MAKEDATE;
    private String C_EXPDATE;

    public String getC_CODE() {
        return C_CODE;
    }

    public void setC_CODE(String value) {
        this.C_CODE = value;
    }

    public String getC_STATUS() {
        return C_STATUS;
    }

    public void setC_STATUS(String value) {
        this.C_STATUS = value;
    }

    public String getC_STATUS_NAME() {
        return C_STATUS_NAME;
    }

    public void setC_STATUS_NAME(String value) {
        this.C_STATUS_NAME = value;
    }

    public String getC_MAKEDATE() {
        return C_MAKEDATE;
    }

    public void setC_MAKEDATE(String value) {
        this.C_MAKEDATE = value;
    }

    public String getC_EXPDATE() {
        return C_EXPDATE;
    }

    public void setC_EXPDATE(String value) {
        this.C_EXPDATE = value;
    }
}
