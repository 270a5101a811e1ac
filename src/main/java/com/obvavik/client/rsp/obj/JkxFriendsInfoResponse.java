/*
 * Holds one friend of the user as a Serializable answer that the client can also edit. Nearly
 * every field has a setter that stores its String unchanged, and mSelect carries the list's
 * selection state. JkxFriendsInfoResponses extends this class without adding fields, so changes
 * here reach both.
 */
package com.obvavik.client.rsp.obj;

import java.io.Serializable;

/**
 * A friend (relative) of the user. mIS_ADULT "1" marks an adult; a child has a guardian.
 * mSelect is the list selection and does not come from the server.
 */
public class JkxFriendsInfoResponse extends JkxResponseBase implements Serializable {
    private String mFriendId;
    private String mFriendName;
    private String mFriendSfCode;
    private String mFriendMobile;
    private String mFriendCardNum;
    private String mFriendAge;
    private String mFriendAddr;
    private String mFriendGender;
    private String mFriendMaritalStatus;
    private String mFriendBirthDay;
    private String mFriendType;
    /**
     * The guardian fields are independent of mIS_ADULT, and setting them does not change it.
     */
    private String mGuardianName;
    private String mGuardianMobile;
    private String mGuardianSfCode;
    /**
     * No setter, so within this class it keeps the value the object was built with. A null here is
     * not equal to "1", so a "1".equals check reads it as not adult.
     */
    private String mIS_ADULT;
    /**
     * Starts false on a new object. The field is not transient, so a serialized copy keeps the
     * selection.
     */
    private boolean mSelect;

    public String getmFriendId() {
        return mFriendId;
    }

    public void setmFriendId(String mFriendId) {
        this.mFriendId = mFriendId;
    }

    public String getmFriendName() {
        return mFriendName;
    }

    public void setmFriendName(String mFriendName) {
        this.mFriendName = mFriendName;
    }

    public String getmFriendSfCode() {
        return mFriendSfCode;
    }

    public void setmFriendSfCode(String mFriendSfCode) {
        this.mFriendSfCode = mFriendSfCode;
    }

    public String getmFriendMobile() {
        return mFriendMobile;
    }

    public void setmFriendMobile(String mFriendMobile) {
        this.mFriendMobile = mFriendMobile;
    }

    public String getmFriendCardNum() {
        return mFriendCardNum;
    }

    public void setmFriendCardNum(String mFriendCardNum) {
        this.mFriendCardNum = mFriendCardNum;
    }

    public String getmFriendAge() {
        return mFriendAge;
    }

    public void setmFriendAge(String mFriendAge) {
        this.mFriendAge = mFriendAge;
    }

    public void setmFriendAddr(String mFriendAddr) {
        this.mFriendAddr = mFriendAddr;
    }

    public String getmFriendGender() {
        return mFriendGender;
    }

    public void setmFriendGender(String mFriendGender) {
        this.mFriendGender = mFriendGender;
    }

    public String getmFriendMaritalStatus() {
        return mFriendMaritalStatus;
    }

    public void setmFriendMaritalStatus(String mFriendMaritalStatus) {
        this.mFriendMaritalStatus = mFriendMaritalStatus;
    }

    public String getmFriendBirthDay() {
        return mFriendBirthDay;
    }

    /**
     * Stores the birthday text as given; mFriendAge is not recomputed from it, so the two can
     * disagree unless both are set.
     */
    public void setmFriendBirthDay(String mFriendBirthDay) {
        this.mFriendBirthDay = mFriendBirthDay;
    }

    public String getmFriendType() {
        return mFriendType;
    }

    public void setmFriendType(String mFriendType) {
        this.mFriendType = mFriendType;
    }

    public String getmGuardianName() {
        return mGuardianName;
    }

    public void setmGuardianName(String mGuardianName) {
        this.mGuardianName = mGuardianName;
    }

    public String getmGuardianMobile() {
        return mGuardianMobile;
    }

    public void setmGuardianMobile(String mGuardianMobile) {
        this.mGuardianMobile = mGuardianMobile;
    }

    public String getmGuardianSfCode() {
        return mGuardianSfCode;
    }

    public void setmGuardianSfCode(String mGuardianSfCode) {
        this.mGuardianSfCode = mGuardianSfCode;
    }

    public String getmIS_ADULT() {
        return mIS_ADULT;
    }

    public boolean ismSelect() {
        return mSelect;
    }

    /**
     * Only changes the flag in memory; nothing here tells the server.
     */
    public void setmSelect(boolean mSelect) {
        this.mSelect = mSelect;
    }
}
