/*
 * Carries eight strings on top of JkxResponseBase: five unprefixed ones and three beginning with
 * MOTHER. Each is read or replaced by a plain getter and setter, with nothing validated.
 */
package com.obvavik.client.rsp.obj;

/**
 * Shares most field names with JkxImmunizationMyBabyResponse, but has HID instead of ID and no
 * totalItems. Unlike that class, it extends JkxResponseBase and is not Serializable, so turning
 * one into the other means copying the shared fields one setter at a time.
 */
public class JkxImmunizationAddBabyResponse extends JkxResponseBase {
    private String SFCODE;
    private String HID;
    private String NAME;
    private String MOTHER;
    private String MOTHERSFCODE;
    private String MOTHERMOBILE;
    private String GENDER;
    private String BIRTHDAY;

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String SFCODE) {
        this.SFCODE = SFCODE;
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

    public String getMOTHER() {
        return MOTHER;
    }

    public void setMOTHER(String MOTHER) {
        this.MOTHER = MOTHER;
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

    public String getHID() {
        return HID;
    }

    public void setHID(String HID) {
        this.HID = HID;
    }
}
