package com.obvavik.client.rsp.obj;

/**
 * The member a self-help examination record belongs to.
 */
public class JkxSelfHelpMemberResponse {
    private String ID;
    private String MEMBER_ID;

    public String getID() {
        return ID;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }
}
