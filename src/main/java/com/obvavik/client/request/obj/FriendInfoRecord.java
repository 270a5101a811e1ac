/*
 * Holds a friend's details as strings: identity and contact fields, age, address, gender, marital
 * status, a guardian's name, mobile and ID code, and a birthday. The class exposes only getters,
 * and no method in it assigns a field. Every value therefore comes from however the instance was
 * filled, and an unfilled field reads as null.
 */
package com.obvavik.client.request.obj;

/**
 * A friend's details as shown in the family list.
 */
public class FriendInfoRecord {
    private String friendId;
    private String name;
    private String sfCode;
    private String mobile;
    private String cardNum;
    /**
     * Age is stored separately from birthDay; nothing here derives one from the other.
     */
    private String age;
    private String addr;
    private String gender;
    private String maritalStatus;
    private String guardianName;
    private String guardianMobile;
    private String guardianSfCode;
    private String birthDay;

    public String getFriendId() {
        return friendId;
    }

    public String getName() {
        return name;
    }

    public String getSfCode() {
        return sfCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getAge() {
        return age;
    }

    public String getAddr() {
        return addr;
    }

    public String getGender() {
        return gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public String getGuardianMobile() {
        return guardianMobile;
    }

    public String getGuardianSfCode() {
        return guardianSfCode;
    }

    public String getBirthDay() {
        return birthDay;
    }
}
