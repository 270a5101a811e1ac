/*
 * Holds the member id, name and ID code, plus the on/off switch for a family member's
 * health-record authorization.
 */
package com.obvavik.client.request.obj;

/**
 * Switches a family member's health-record authorization (recordSwitch "0" or "1", sfCode the ID
 * card).
 */
public class HealthRecordAuthorizeRequest extends RequestBase {
    private String memberId;
    private String recordSwitch;
    private String memberName;
    private String sfCode;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Stored without a check, so any value other than "0" or "1" passes through unchanged.
     */
    public void setRecordSwitch(String recordSwitch) {
        this.recordSwitch = recordSwitch;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setSfCode(String sfCode) {
        this.sfCode = sfCode;
    }
}
