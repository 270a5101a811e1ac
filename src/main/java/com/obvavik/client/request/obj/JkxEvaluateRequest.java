/*
 * Holds a doctor id, a score id, comment text and a longitude and latitude for evaluating a
 * doctor. Only the comment can be read back, through getCONTENT, which returns null until
 * setCONTENT is called.
 */
package com.obvavik.client.request.obj;

/**
 * Evaluates a doctor with a score and comment.
 */
public class JkxEvaluateRequest extends RequestBase {
    private String DOCTOR_ID;
    /**
     * The score is referenced by an id string, not by a numeric value.
     */
    private String SCORE_ID;
    private String CONTENT;
    private String LONGITUDE;
    private String LATITUDE;

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public void setSCORE_ID(String SCORE_ID) {
        this.SCORE_ID = SCORE_ID;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
