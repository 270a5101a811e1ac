/*
 * Read-only details of one doctor; each getter returns its stored String unchanged, and nothing
 * here parses or escapes the values.
 */
package com.obvavik.client.rsp.obj;

/**
 * Details of a doctor. DAYNUM is the schedule, segments "id##time##count##period" joined by
 * ";". DOCTOR_DOMAIN and DOCTOR_DESC may hold HTML.
 */
public class JkxGetDoctorDetailResponse extends JkxResponseBase {
    private String DOCTOR_ID;
    private String DOCTOR_NAME;
    private String DOCTOR_TITLE;
    private String DEPT_ID;
    private String DOCTOR_PHOTO;
    private String DOCTOR_SCORE;
    private String DOCTOR_ORDER_TOTAL;
    private String DOCTOR_DOMAIN;
    private String DOCTOR_DESC;
    /**
     * Kept as raw text. For example, "7##08:00##5##0;8##14:00##3##1" splits on ";" into two
     * segments, and each segment splits on "##" into four parts, with "0" in the period place.
     */
    private String DAYNUM;

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public String getDOCTOR_TITLE() {
        return DOCTOR_TITLE;
    }

    public String getDEPT_ID() {
        return DEPT_ID;
    }

    public String getDOCTOR_PHOTO() {
        return DOCTOR_PHOTO;
    }

    public String getDOCTOR_SCORE() {
        return DOCTOR_SCORE;
    }

    public String getDOCTOR_ORDER_TOTAL() {
        return DOCTOR_ORDER_TOTAL;
    }

    public String getDOCTOR_DOMAIN() {
        return DOCTOR_DOMAIN;
    }

    public String getDOCTOR_DESC() {
        return DOCTOR_DESC;
    }

    public String getDAYNUM() {
        return DAYNUM;
    }
}
