/*
 * Describes one list entry as sixteen String properties with accessors that store and return
 * values unchanged. JkxHYListResponseList gathers these entries in its PAGE list. Some accessors
 * appear before the fields they use, and DAYNUM is declared after its own accessors. Java allows
 * this because member order does not affect access inside a class.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so any change to the set or types of fields
 * alters the derived identifier. Older serialized entries then no longer deserialize.
 */
public class JkxHYListResponse implements Serializable {

    public String getDOCTOR_IMG() {
        return DOCTOR_IMG;
    }

    public void setDOCTOR_IMG(String value) {
        this.DOCTOR_IMG = value;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String value) {
        this.DOCTOR_NAME = value;
    }

    public String getDOCTOR_TITLE() {
        return DOCTOR_TITLE;
    }

    public void setDOCTOR_TITLE(String value) {
        this.DOCTOR_TITLE = value;
    }

    private String DOCTOR_IMG;
    private String DOCTOR_NAME;
    private String DOCTOR_TITLE;
    /**
     * The NS_ fields and the DOCTOR_ fields are independent; for example, NS_ID and DOCTOR_ID, or
     * NS_NAME and DOCTOR_NAME, are never synchronised by this class.
     */
    private String NS_SUMMARY;
    private String NS_SPECIALTY;
    private String NS_TITLE;
    private String NS_IMAGE;
    private String NS_NAME;
    private String NS_ID;
    private String DEPT_NAME;
    private String DEPT_ID;
    private String HOS_ID;
    private String HOS_NAME;
    private String DOCTOR_ID;
    /**
     * The score is text, so string comparison does not order it numerically: "9".compareTo("10")
     * is positive. Parse it before sorting or comparing.
     */
    private String NS_SCORE;

    public String getDAYNUM() {
        return DAYNUM;
    }

    public void setDAYNUM(String value) {
        this.DAYNUM = value;
    }

    /**
     * Declared after the accessors that use it. Like the other fields, it is null until setDAYNUM
     * runs, and a numeric-looking value is never parsed here.
     */
    private String DAYNUM;

    public String getNS_SUMMARY() {
        return NS_SUMMARY;
    }

    public void setNS_SUMMARY(String value) {
        this.NS_SUMMARY = value;
    }

    public String getNS_SPECIALTY() {
        return NS_SPECIALTY;
    }

    public void setNS_SPECIALTY(String value) {
        this.NS_SPECIALTY = value;
    }

    public String getNS_TITLE() {
        return NS_TITLE;
    }

    public void setNS_TITLE(String value) {
        this.NS_TITLE = value;
    }

    public String getNS_IMAGE() {
        return NS_IMAGE;
    }

    public void setNS_IMAGE(String value) {
        this.NS_IMAGE = value;
    }

    public String getNS_NAME() {
        return NS_NAME;
    }

    public void setNS_NAME(String value) {
        this.NS_NAME = value;
    }

    public String getNS_ID() {
        return NS_ID;
    }

    public void setNS_ID(String value) {
        this.NS_ID = value;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String value) {
        this.DEPT_NAME = value;
    }

    public String getDEPT_ID() {
        return DEPT_ID;
    }

    public void setDEPT_ID(String value) {
        this.DEPT_ID = value;
    }

    public String getHOS_NAME() {
        return HOS_NAME;
    }

    public void setHOS_NAME(String value) {
        this.HOS_NAME = value;
    }

    public String getHOS_ID() {
        return HOS_ID;
    }

    public void setHOS_ID(String value) {
        this.HOS_ID = value;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is required. Without
     * it, the assignment would write the parameter to itself and leave the field null.
     */
    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getNS_SCORE() {
        return NS_SCORE;
    }

    /**
     * Here too the parameter shadows the field, so this. is what makes the assignment reach the
     * field.
     */
    public void setNS_SCORE(String NS_SCORE) {
        this.NS_SCORE = NS_SCORE;
    }
}
