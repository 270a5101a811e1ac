/*
 * Holds a signing friend's id, name, ID code, mobile and salutation id, each with a setter and a
 * matching getter that returns the last value set.
 */
package com.obvavik.client.request.obj;

/**
 * Adds or edits a signing friend.
 */
public class FriendInfoRequest extends RequestBase {
    private String id;
    private String memberName;
    private String sfCode;
    private String mobile;
    private String salutationId;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null until setId is called, so a caller can tell a request without an id from one
     * that has an id.
     */
    public String getId() {
        return id;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setSfCode(String sfCode) {
        this.sfCode = sfCode;
    }

    public String getSfCode() {
        return sfCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The salutation is stored as an id string rather than as text.
     */
    public void setSalutationId(String salutationId) {
        this.salutationId = salutationId;
    }

    public String getSalutationId() {
        return salutationId;
    }
}
