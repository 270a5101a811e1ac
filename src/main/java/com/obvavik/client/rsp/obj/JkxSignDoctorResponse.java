/*
 * Holds one signable family doctor as a Serializable answer. Profile, team, count and price fields
 * are read-only Strings. Only SIGNED_STATUS and isSelected can change after the object is built,
 * so a screen can update sign state and selection in memory.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * A family doctor that can be signed. SIGNED_STATUS "1" signed, "2" waiting for review,
 * "5" cancel pending; "0", "3", "4", "6" and "8" can sign. isSelected is the list selection and
 * does not come from the server.
 */
public class JkxSignDoctorResponse extends JkxResponseBase implements Serializable {
    private String DOCTOR_ID;
    private String DOCTOR_NAME;
    private String DOCTOR_SEX;
    private String DOCTOR_IMG;
    private String DOCTOR_JOBTITLE;
    private String DOCTOR_BEGOODAT;
    private String DOCTOR_BRIEF;
    private String TEAM_ID;
    private String TEAM_NAME;
    private String BASEAGENCY_NAME;
    /**
     * SIGNED_NUM, SERVER_NUM, SATISFACTION and the prices are text, so callers parse them and
     * handle null or non-numeric values.
     */
    private String SIGNED_ID;
    private String SIGNED_NUM;
    private String SERVER_NUM;
    private String SATISFACTION;
    private String IS_PRESIDE;
    private String IS_SIGNED_PRESIDE;
    private String SCHEDULING;
    private String HEALTH_PRICE;
    private String VIDEO_PRICE;
    /**
     * The coordinates are Strings; a caller parsing them with Double.parseDouble gets an exception
     * on null or malformed text.
     */
    private String DOCTORLng;
    private String DOCTORLat;
    /**
     * A code outside the documented list, such as "7" or null, belongs to neither the signed group
     * nor the can-sign group.
     */
    private String SIGNED_STATUS;
    /**
     * Starts false. The field is not transient, so a serialized copy keeps the selection.
     */
    private boolean isSelected;

    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public String getDOCTOR_SEX() {
        return DOCTOR_SEX;
    }

    public String getDOCTOR_IMG() {
        return DOCTOR_IMG;
    }

    public String getDOCTOR_JOBTITLE() {
        return DOCTOR_JOBTITLE;
    }

    public String getDOCTOR_BEGOODAT() {
        return DOCTOR_BEGOODAT;
    }

    public String getDOCTOR_BRIEF() {
        return DOCTOR_BRIEF;
    }

    public String getTEAM_ID() {
        return TEAM_ID;
    }

    public String getTEAM_NAME() {
        return TEAM_NAME;
    }

    public String getBASEAGENCY_NAME() {
        return BASEAGENCY_NAME;
    }

    public String getSIGNED_ID() {
        return SIGNED_ID;
    }

    public String getSIGNED_NUM() {
        return SIGNED_NUM;
    }

    public String getSERVER_NUM() {
        return SERVER_NUM;
    }

    public String getSATISFACTION() {
        return SATISFACTION;
    }

    public String getIS_PRESIDE() {
        return IS_PRESIDE;
    }

    public String getIS_SIGNED_PRESIDE() {
        return IS_SIGNED_PRESIDE;
    }

    public String getSCHEDULING() {
        return SCHEDULING;
    }

    public String getHEALTH_PRICE() {
        return HEALTH_PRICE;
    }

    public String getVIDEO_PRICE() {
        return VIDEO_PRICE;
    }

    public String getDOCTORLng() {
        return DOCTORLng;
    }

    public String getDOCTORLat() {
        return DOCTORLat;
    }

    public String getSIGNED_STATUS() {
        return SIGNED_STATUS;
    }

    /**
     * Stores the code unchecked. Setting "2" makes getSIGNED_STATUS report waiting for review in
     * memory, and nothing here calls the server.
     */
    public void setSIGNED_STATUS(String SIGNED_STATUS) {
        this.SIGNED_STATUS = SIGNED_STATUS;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
