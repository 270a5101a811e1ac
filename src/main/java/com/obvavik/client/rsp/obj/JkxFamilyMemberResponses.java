/*
 * Holds one family member as a Serializable answer. Every field is read-only except
 * H_RECORD_SWITCH, which has a setter so the client can change it in memory.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * A family member of the user. H_RECORD_SWITCH "1" means the family doctor may see the
 * health records.
 */
public class JkxFamilyMemberResponses extends JkxResponseBase implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
     * removing members makes earlier serialized copies unreadable.
     */
    private String ID;
    private String MEMBER_NAME;
    private String SFCODE;
    private String MOBILE;
    private String ADDRESS;
    private String SALUATION_ID;
    private String SALUATION_NAME;
    private String H_RECORD_SWITCH;

    public String getID() {
        return ID;
    }

    public String getMEMBER_NAME() {
        return MEMBER_NAME;
    }

    public String getSFCODE() {
        return SFCODE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getSALUATION_ID() {
        return SALUATION_ID;
    }

    public String getSALUATION_NAME() {
        return SALUATION_NAME;
    }

    public String getH_RECORD_SWITCH() {
        return H_RECORD_SWITCH;
    }

    /**
     * Stores the new value as given; nothing checks that it is "1" or any other code.
     */
    public void setH_RECORD_SWITCH(String H_RECORD_SWITCH) {
        this.H_RECORD_SWITCH = H_RECORD_SWITCH;
    }
}
