package com.obvavik.client.rsp.obj;

/**
 * A resident's evaluation of a doctor. SCORE is an integer.
 */
public class JkxSignDoctorEvaluationResponse extends JkxResponseBase {
    private String RESIDENT_NAME;
    private String TIME;
    private String CONTENT;
    private String SCORE;

    public String getRESIDENT_NAME() {
        return RESIDENT_NAME;
    }

    public String getTIME() {
        return TIME;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public String getSCORE() {
        return SCORE;
    }
}
