/*
 * Holds one member to sign, with their chosen service bags. The identity and contact fields have
 * setters, but SEX and AGE do not. Because JkxServiceBagResponse is Serializable, the entry
 * serializes together with its bags.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member who can be signed to a family doctor, with the service bags chosen for them.
 * isSelected is the list selection and does not come from the server.
 */
public class JkxSignFriendsResponse extends JkxResponseBase implements Serializable {
    private String ID;
    private String MEMBER_NAME;
    private String SEX;
    private String AGE;
    private String SFCODE;
    private String MOBILE;
    private String SALUATION_ID;
    private String SALUATION_NAME;
    /**
     * Starts as an empty list, and getBAG returns this same list. Adding or removing bags through
     * it changes this member's choice directly, and every holder of the list sees the change.
     */
    private ArrayList<JkxServiceBagResponse> BAG = new ArrayList<JkxServiceBagResponse>();
    private boolean isSelected;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMEMBER_NAME() {
        return MEMBER_NAME;
    }

    public void setMEMBER_NAME(String MEMBER_NAME) {
        this.MEMBER_NAME = MEMBER_NAME;
    }

    public String getSEX() {
        return SEX;
    }

    public String getAGE() {
        return AGE;
    }

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String SFCODE) {
        this.SFCODE = SFCODE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getSALUATION_ID() {
        return SALUATION_ID;
    }

    public void setSALUATION_ID(String SALUATION_ID) {
        this.SALUATION_ID = SALUATION_ID;
    }

    public String getSALUATION_NAME() {
        return SALUATION_NAME;
    }

    public void setSALUATION_NAME(String SALUATION_NAME) {
        this.SALUATION_NAME = SALUATION_NAME;
    }

    public ArrayList<JkxServiceBagResponse> getBAG() {
        return BAG;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * The flag starts false and is kept in a serialized copy; setting it does not touch the bags
     * in BAG.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
