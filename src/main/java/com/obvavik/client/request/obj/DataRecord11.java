package com.obvavik.client.request.obj;

/**
 * Switches a family member's health-record authorization (setText1 member, 2 switch "0" or "1", 3
 * name, 4 ID card).
 */
public class DataRecord11 extends RequestBase {
    private String memberId;
    private String recordSwitch;
    private String memberName;
    private String sfCode;

    public void setText1(String memberId) {
        this.memberId = memberId;
    }

    public void setText2(String recordSwitch) {
        this.recordSwitch = recordSwitch;
    }

    public void setText3(String memberName) {
        this.memberName = memberName;
    }

    public void setText4(String sfCode) {
        this.sfCode = sfCode;
    }
}
