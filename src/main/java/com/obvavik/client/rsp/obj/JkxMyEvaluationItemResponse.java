/*
 * Holds one evaluation item as twenty string fields, each with a getter and setter that pass
 * values through unchanged. JkxMyEvaluationDataResponse collects these items one at a time. It
 * does not extend JkxResponseBase, so it carries nothing beyond its own fields.
 */
package com.obvavik.client.rsp.obj;

public class JkxMyEvaluationItemResponse {

    private String PRODUCT_NAME;
    /**
     * The four DC_RATE_ fields are stored as text, so averaging or comparing them needs parsing by
     * the caller, and a missing one stays null.
     */
    private String DC_RATE_SERVICE;
    private String DC_RATE_TRACK;
    private String DC_RATE_SKIL;
    private String DC_RATE_WAIT;
    /**
     * DOCTOR_ID and DC_ID are separate fields; nothing here links or checks one against the other.
     */
    private String DOCTOR_ID;
    /**
     * DOCTOR_PHOTO is held as text only; nothing here loads or checks it.
     */
    private String DOCTOR_PHOTO;
    private String DC_ID;
    private String DOCTOR_NAME;
    private String DOCTOR_TITLE;
    private String DOCTOR_GENDER;
    private String DOCTOR_DESC;
    private String DOCTOR_DOMAIN;
    /**
     * DOCTOR_SCORE is kept apart from RATE and the DC_RATE_ fields, and none of them is derived
     * from another here.
     */
    private String DOCTOR_SCORE;
    private String HOS_NAME;
    private String CATE_NAME;
    /**
     * ISDIAGNOSIS is a String, not a boolean, so a check on it must compare text and handle null.
     */
    private String ISDIAGNOSIS;
    private String RATE;
    /**
     * COMMENT_TIME is not parsed here, so its format is whatever the setter received.
     */
    private String COMMENT_TIME;
    /**
     * Like every field here, it has no default and stays null until its setter is called.
     */
    private String COMMENT_COTENT;

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    /**
     * Each setter assigns to this.X because the parameter shadows the field of the same name;
     * without this. the assignment would leave the field unchanged.
     */
    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getDC_RATE_SERVICE() {
        return DC_RATE_SERVICE;
    }

    public void setDC_RATE_SERVICE(String DC_RATE_SERVICE) {
        this.DC_RATE_SERVICE = DC_RATE_SERVICE;
    }

    public String getDC_RATE_TRACK() {
        return DC_RATE_TRACK;
    }

    public void setDC_RATE_TRACK(String DC_RATE_TRACK) {
        this.DC_RATE_TRACK = DC_RATE_TRACK;
    }

    public String getDC_RATE_SKIL() {
        return DC_RATE_SKIL;
    }

    public void setDC_RATE_SKIL(String DC_RATE_SKIL) {
        this.DC_RATE_SKIL = DC_RATE_SKIL;
    }

    public String getDC_RATE_WAIT() {
        return DC_RATE_WAIT;
    }

    public void setDC_RATE_WAIT(String DC_RATE_WAIT) {
        this.DC_RATE_WAIT = DC_RATE_WAIT;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getDOCTOR_PHOTO() {
        return DOCTOR_PHOTO;
    }

    public void setDOCTOR_PHOTO(String DOCTOR_PHOTO) {
        this.DOCTOR_PHOTO = DOCTOR_PHOTO;
    }

    public String getDC_ID() {
        return DC_ID;
    }

    public void setDC_ID(String DC_ID) {
        this.DC_ID = DC_ID;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String DOCTOR_NAME) {
        this.DOCTOR_NAME = DOCTOR_NAME;
    }

    public String getDOCTOR_TITLE() {
        return DOCTOR_TITLE;
    }

    public void setDOCTOR_TITLE(String DOCTOR_TITLE) {
        this.DOCTOR_TITLE = DOCTOR_TITLE;
    }

    public String getDOCTOR_GENDER() {
        return DOCTOR_GENDER;
    }

    public void setDOCTOR_GENDER(String DOCTOR_GENDER) {
        this.DOCTOR_GENDER = DOCTOR_GENDER;
    }

    public String getDOCTOR_DESC() {
        return DOCTOR_DESC;
    }

    public void setDOCTOR_DESC(String DOCTOR_DESC) {
        this.DOCTOR_DESC = DOCTOR_DESC;
    }

    public String getDOCTOR_DOMAIN() {
        return DOCTOR_DOMAIN;
    }

    public void setDOCTOR_DOMAIN(String DOCTOR_DOMAIN) {
        this.DOCTOR_DOMAIN = DOCTOR_DOMAIN;
    }

    public String getDOCTOR_SCORE() {
        return DOCTOR_SCORE;
    }

    public void setDOCTOR_SCORE(String DOCTOR_SCORE) {
        this.DOCTOR_SCORE = DOCTOR_SCORE;
    }

    public String getHOS_NAME() {
        return HOS_NAME;
    }

    public void setHOS_NAME(String HOS_NAME) {
        this.HOS_NAME = HOS_NAME;
    }

    public String getCATE_NAME() {
        return CATE_NAME;
    }

    public void setCATE_NAME(String CATE_NAME) {
        this.CATE_NAME = CATE_NAME;
    }

    public String getISDIAGNOSIS() {
        return ISDIAGNOSIS;
    }

    public void setISDIAGNOSIS(String ISDIAGNOSIS) {
        this.ISDIAGNOSIS = ISDIAGNOSIS;
    }

    public String getRATE() {
        return RATE;
    }

    public void setRATE(String RATE) {
        this.RATE = RATE;
    }

    public String getCOMMENT_TIME() {
        return COMMENT_TIME;
    }

    public void setCOMMENT_TIME(String COMMENT_TIME) {
        this.COMMENT_TIME = COMMENT_TIME;
    }

    public String getCOMMENT_COTENT() {
        return COMMENT_COTENT;
    }

    public void setCOMMENT_COTENT(String COMMENT_COTENT) {
        this.COMMENT_COTENT = COMMENT_COTENT;
    }

}
