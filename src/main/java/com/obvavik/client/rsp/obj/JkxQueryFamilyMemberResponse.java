/*
 * Holds one family member record as strings on top of JkxResponseBase, and orders records by ID so
 * that a list of members can be sorted numerically.
 */
package com.obvavik.client.rsp.obj;

public class JkxQueryFamilyMemberResponse extends JkxResponseBase implements Comparable<JkxQueryFamilyMemberResponse> {
    private String ID;
    private String SALUATION_ID;
    private String SALUATION_NAME;
    private String NAME;
    private String SFCODE;
    private String MOBILE;
    private String MOBILE_STATUS;

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getSALUATION_ID() {
        return SALUATION_ID;
    }

    public void setSALUATION_ID(String salutation_id) {
        SALUATION_ID = salutation_id;
    }

    public String getSALUATION_NAME() {
        return SALUATION_NAME;
    }

    public void setSALUATION_NAME(String salutation_name) {
        SALUATION_NAME = salutation_name;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String name) {
        NAME = name;
    }

    public String getSFCODE() {
        return SFCODE;
    }

    public void setSFCODE(String sfcode) {
        SFCODE = sfcode;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String mobile) {
        MOBILE = mobile;
    }

    public String getMOBILE_STATUS() {
        return MOBILE_STATUS;
    }

    public void setMOBILE_STATUS(String mobile_status) {
        MOBILE_STATUS = mobile_status;
    }

    /**
     * Compares by the numeric value of ID, not its text. IDs "3" and "10" give 3 - 10 = -7, so "3"
     * sorts first, whereas string order would put "10" first. A null or non-numeric ID on either
     * side makes Integer.parseInt throw NumberFormatException, which aborts the sort.
     */
    @Override
    public int compareTo(JkxQueryFamilyMemberResponse o) {
        return Integer.parseInt(getID())-Integer.parseInt(o.getID());//排序，如果id是整型的话
    }
}
