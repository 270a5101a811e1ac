/*
 * Holds a family member's entered values as a request built on RequestBase. Each value stays null
 * until its setter runs, and every field except the address can be read back through a getter.
 */
package com.obvavik.client.request.obj;

/**
 * Adds a family member; the form keeps it to read the entered values back after the add succeeds.
 */
public class AddFamilyMemberRequest extends RequestBase {
    private String memberName;
    private String idCard;
    private String phone;
    private String relationId;
    private String address;

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Returns the name exactly as last set, or null if setMemberName was never called.
     */
    public String getMemberName() {
        return memberName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
