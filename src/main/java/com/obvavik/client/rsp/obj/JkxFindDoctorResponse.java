/*
 * Holds one doctor entry for search and follow lists. Name, title, image, score and domain are
 * read-only. The doctor id, hospital and department fields have setters, so the client can fill or
 * change them after the object is built.
 */
package com.obvavik.client.rsp.obj;

/**
 * A doctor found by search or followed by the user. DOCTOR_DOMAIN may hold HTML.
 */
public class JkxFindDoctorResponse extends JkxResponseBase {
    private String DOCTOR_ID;
    private String DOCTOR_NAME;
    private String DOCTOR_TITLE;
    private String DOCTOR_IMG;
    private String DOCTOR_SCORE;
    private String DOCTOR_DOMAIN;
    private String HOS_ID;
    private String HOS_NAME;
    private String DEPT_ID;
    private String DEPT_NAME;

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    /**
     * Setters store values unchanged and touch nothing else, so changing a hospital or department
     * id leaves its name as it was; set both of a pair together.
     */
    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public String getDOCTOR_TITLE() {
        return DOCTOR_TITLE;
    }

    public String getDOCTOR_IMG() {
        return DOCTOR_IMG;
    }

    public String getDOCTOR_SCORE() {
        return DOCTOR_SCORE;
    }

    /**
     * Returns the stored text as is, without escaping, so any markup reaches the caller untouched.
     */
    public String getDOCTOR_DOMAIN() {
        return DOCTOR_DOMAIN;
    }

    public String getHOS_ID() {
        return HOS_ID;
    }

    public void setHOS_ID(String HOS_ID) {
        this.HOS_ID = HOS_ID;
    }

    public String getHOS_NAME() {
        return HOS_NAME;
    }

    public void setHOS_NAME(String HOS_NAME) {
        this.HOS_NAME = HOS_NAME;
    }

    public String getDEPT_ID() {
        return DEPT_ID;
    }

    public void setDEPT_ID(String DEPT_ID) {
        this.DEPT_ID = DEPT_ID;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String DEPT_NAME) {
        this.DEPT_NAME = DEPT_NAME;
    }
}
