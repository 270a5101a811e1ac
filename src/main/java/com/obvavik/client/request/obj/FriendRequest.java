/*
 * Holds a friend's details for an add or edit as strings: id, name, ID card and medical card
 * numbers, mobile, age, a reserved value, gender, marital status, guardian details and birthday.
 * setId and setFriendId write the same friendId field, so whichever is called last wins, and getId
 * and getFriendId return the same value. Eleven of the thirteen fields have a getter;
 * maritalStatus and guardianName can only be written.
 */
package com.obvavik.client.request.obj;

/**
 * Adds or edits a friend. setId and getId are other names of setFriendId and getFriendId.
 */
public class FriendRequest extends RequestBase {
    /**
     * Backs both the setFriendId/getFriendId pair and the setId/getId pair; there is no separate
     * id field.
     */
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

    /**
     * Writes friendId and overwrites any value set by setFriendId; for example, setFriendId("a")
     * followed by setId("b") leaves both getters returning "b".
     */
    public void setId(String friendId) {
        this.friendId = friendId;
    }

    public String getId() {
        return friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMedicalCardNumber(String medicalCardNumber) {
        this.medicalCardNumber = medicalCardNumber;
    }

    public String getMedicalCardNumber() {
        return medicalCardNumber;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    /**
     * The reserved value is stored and returned unchanged; nothing here gives it a meaning.
     */
    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public String getReserved() {
        return reserved;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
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

    public String getGuardianMobile() {
        return guardianMobile;
    }

    public void setGuardianIdCardNumber(String guardianIdCardNumber) {
        this.guardianIdCardNumber = guardianIdCardNumber;
    }

    public String getGuardianIdCardNumber() {
        return guardianIdCardNumber;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }
}
