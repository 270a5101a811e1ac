/*
 * Holds one self-help examination summary as Serializable data. It carries the member's id, name,
 * age and gender, a record number, a unit name, advice, a measure time, a send status and an item
 * count. All values are Strings except the count, and each has a plain getter and setter with no
 * checks. Implementing Serializable lets a whole entry be serialized, since every field is a
 * String or an int.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * 自助体检
 */
public class JkxSelfHelpExaminationResponse implements Serializable {

    private String ID;
    private String MEMBER_ID;
    private String MEMBER_NAME;
    private String MEMBER_AGE;
    private String MEMBER_GENDER;
    /**
     * The only primitive field. It defaults to 0 instead of null when never set, so a 0 does not
     * tell an unset count apart from a real zero.
     */
    private int totalItems;
    private String RECORD_NO;
    private String UNIT_NAME;
    private String ADVICE;
    /**
     * The time stays as the text received; no date format is parsed or checked.
     */
    private String MEASURE_TIME;
    /**
     * The status is kept as a raw string, and no values are defined or mapped here.
     */
    private String SEND_STATUS;

    public String getSEND_STATUS() {
        return SEND_STATUS;
    }

    public void setSEND_STATUS(String SEND_STATUS) {
        this.SEND_STATUS = SEND_STATUS;
    }

    public String getADVICE() {
        return ADVICE;
    }

    public void setADVICE(String ADVICE) {
        this.ADVICE = ADVICE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMEASURE_TIME() {
        return MEASURE_TIME;
    }

    public void setMEASURE_TIME(String MEASURE_TIME) {
        this.MEASURE_TIME = MEASURE_TIME;
    }

    public String getMEMBER_AGE() {
        return MEMBER_AGE;
    }

    public void setMEMBER_AGE(String MEMBER_AGE) {
        this.MEMBER_AGE = MEMBER_AGE;
    }

    public String getMEMBER_GENDER() {
        return MEMBER_GENDER;
    }

    public void setMEMBER_GENDER(String MEMBER_GENDER) {
        this.MEMBER_GENDER = MEMBER_GENDER;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getMEMBER_NAME() {
        return MEMBER_NAME;
    }

    public void setMEMBER_NAME(String MEMBER_NAME) {
        this.MEMBER_NAME = MEMBER_NAME;
    }

    public String getRECORD_NO() {
        return RECORD_NO;
    }

    public void setRECORD_NO(String RECORD_NO) {
        this.RECORD_NO = RECORD_NO;
    }

    public String getUNIT_NAME() {
        return UNIT_NAME;
    }

    public void setUNIT_NAME(String UNIT_NAME) {
        this.UNIT_NAME = UNIT_NAME;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }
}
