/*
 * Serializable holder for one element of the PAGE list in JkxImmunizationMyBabyResponseList, with
 * eight string fields and an int totalItems, each behind a plain getter and setter.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is computed from the class shape and changes whenever
 * fields are added, removed or retyped.
 */
public class JkxImmunizationMyBabyResponse implements Serializable {
    /**
     * As a primitive int, totalItems starts at 0 rather than null, so a value never set cannot be
     * told apart from an explicit 0. Setting it to 25 and reading it back gives 25, and negatives
     * are accepted since there is no range check.
     */
    private int totalItems;
    private String NAME;
    private String GENDER;
    private String BIRTHDAY;
    private String MOTHER;
    private String SFCODE;
    private String MOTHERSFCODE;
    private String MOTHERMOBILE;
    private String ID;

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String SFCODE) {
        this.SFCODE = SFCODE;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public String getMOTHER() {
        return MOTHER;
    }

    public void setMOTHER(String MOTHER) {
        this.MOTHER = MOTHER;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMOTHERSFCODE() {
        return MOTHERSFCODE;
    }

    public void setMOTHERSFCODE(String MOTHERSFCODE) {
        this.MOTHERSFCODE = MOTHERSFCODE;
    }

    public String getMOTHERMOBILE() {
        return MOTHERMOBILE;
    }

    public void setMOTHERMOBILE(String MOTHERMOBILE) {
        this.MOTHERMOBILE = MOTHERMOBILE;
    }
}
