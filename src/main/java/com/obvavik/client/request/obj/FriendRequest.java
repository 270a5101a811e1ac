package com.obvavik.client.request.obj;

/**
 * Adds or edits a friend. The getText accessors and setText1 name the same fields by position (1
 * id, 2 name, 3 ID card, 4 mobile, 5 medical card, 6 age, 7 reserved, 8 gender, 11 guardian
 * mobile, 12 guardian ID card, 14 birthday).
 */
public class FriendRequest extends RequestBase {
    private String friendId;
    private String friendName;
    private String idCardNumber;
    private String mobile;
    private String medicalCardNumber;
    private String age;
    private String reserved;
    private String gender;
    private String maritalStatus;
    private String guardianName;
    private String guardianMobile;
    private String guardianIdCardNumber;
    private String birthday;

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setText1(String friendId) {
        this.friendId = friendId;
    }

    public String getText1() {
        return friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getText2() {
        return friendName;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getText3() {
        return idCardNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getText4() {
        return mobile;
    }

    public void setMedicalCardNumber(String medicalCardNumber) {
        this.medicalCardNumber = medicalCardNumber;
    }

    public String getText5() {
        return medicalCardNumber;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getText6() {
        return age;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public String getText7() {
        return reserved;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getText8() {
        return gender;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public void setGuardianMobile(String guardianMobile) {
        this.guardianMobile = guardianMobile;
    }

    public String getText11() {
        return guardianMobile;
    }

    public void setGuardianIdCardNumber(String guardianIdCardNumber) {
        this.guardianIdCardNumber = guardianIdCardNumber;
    }

    public String getText12() {
        return guardianIdCardNumber;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getText14() {
        return birthday;
    }
}
