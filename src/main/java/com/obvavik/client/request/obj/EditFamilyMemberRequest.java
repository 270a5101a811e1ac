/*
 * Collects the fields of a family-member edit as plain strings, each set through its own setter;
 * nothing here checks or formats them, so callers pass finished values.
 */
package com.obvavik.client.request.obj;

/**
 * Edits a family member.
 */
public class EditFamilyMemberRequest extends RequestBase {
    private String memberId;
    private String memberName;
    private String idCard;
    private String phone;
    private String relationId;
    private String address;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Stored exactly as given; this setter checks neither length nor checksum.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
