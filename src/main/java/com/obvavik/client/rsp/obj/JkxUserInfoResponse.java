/*
 * Holds nineteen string fields of one user profile. Every accessor stores and returns its value
 * unchanged except getmResident_Point, which turns a missing or empty point value into "0" and
 * writes that back into the field.
 */
package com.obvavik.client.rsp.obj;

public class JkxUserInfoResponse extends JkxResponseBase{

    /**
     * No field is parsed or validated here, so values such as mUserAge stay text and may be null
     * until set.
     */
    private String mUserName;
    private String mUserSex;
    private String mUserAge;
    private String mUserPhoneNumber;
    private String mUserMarriage;
    private String mUserSfcard;
    private String mUserEducation;
    private String mUserProfession;
    private String mUserMail;
    private String mUserMedicalCard;
    /**
     * Unlike the other fields, this name uses upper case after the m prefix, and its accessors
     * keep that exact spelling: getmRESIDENT_OD_DATE.
     */
    private String mRESIDENT_OD_DATE;
    private String mUserAddress;
    private String mUserPhoto;
    private String mUserProvince;
    private String mUserCity;
    private String mResident_Level;
    private String mResident_Point;
    private String mResident_Growth;
    private String mResident_Growth_Next;
    
    
    /**
     * The address and mRESIDENT_OD_DATE accessors come before the others in the file; order has no
     * effect, since each accessor touches only its own field.
     */
    public String getmUserAddress() {
		return mUserAddress;
	}



	public void setmUserAddress(String mUserAddress) {
		this.mUserAddress = mUserAddress;
	}



	public String getmRESIDENT_OD_DATE() {
		return mRESIDENT_OD_DATE;
	}



	public void setmRESIDENT_OD_DATE(String mRESIDENT_OD_DATE) {
		this.mRESIDENT_OD_DATE = mRESIDENT_OD_DATE;
	}



	public String getmUserName() {
        return mUserName;
    }



    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }



    public String getmUserSex() {
        return mUserSex;
    }



    public void setmUserSex(String mUserSex) {
        this.mUserSex = mUserSex;
    }



    public String getmUserAge() {
        return mUserAge;
    }



    public void setmUserAge(String mUserAge) {
        this.mUserAge = mUserAge;
    }



    public String getmUserPhoneNumber() {
        return mUserPhoneNumber;
    }



    public void setmUserPhoneNumber(String mUserPhoneNumber) {
        this.mUserPhoneNumber = mUserPhoneNumber;
    }



    public String getmUserMarriage() {
        return mUserMarriage;
    }



    public void setmUserMarriage(String mUserMarriage) {
        this.mUserMarriage = mUserMarriage;
    }



    public String getmUserSfcard() {
        return mUserSfcard;
    }



    public void setmUserSfcard(String mUserSfcard) {
        this.mUserSfcard = mUserSfcard;
    }



    public String getmUserEducation() {
        return mUserEducation;
    }



    public void setmUserEducation(String mUserEducation) {
        this.mUserEducation = mUserEducation;
    }



    public String getmUserProfession() {
        return mUserProfession;
    }



    public void setmUserProfession(String mUserProfession) {
        this.mUserProfession = mUserProfession;
    }



    public String getmUserMail() {
        return mUserMail;
    }



    public void setmUserMail(String mUserMail) {
        this.mUserMail = mUserMail;
    }



    public String getmUserMedicalCard() {
        return mUserMedicalCard;
    }



    public void setmUserMedicalCard(String mUserMedicalCard) {
        this.mUserMedicalCard = mUserMedicalCard;
    }



    public String getmUserPhoto() {
        return mUserPhoto;
    }



    public void setmUserPhoto(String mUserPhoto) {
        this.mUserPhoto = mUserPhoto;
    }



    public String getmUserProvince() {
        return mUserProvince;
    }



    public void setmUserProvince(String mUserProvince) {
        this.mUserProvince = mUserProvince;
    }



    public String getmUserCity() {
        return mUserCity;
    }



    public void setmUserCity(String mUserCity) {
        this.mUserCity = mUserCity;
    }



    /**
     * Level, growth and next-growth values get no default, so unlike the point value they can come
     * back null or empty.
     */
    public String getmResident_Level() {
        return mResident_Level;
    }



    public void setmResident_Level(String mResident_Level) {
        this.mResident_Level = mResident_Level;
    }



    public String getmResident_Growth() {
        return mResident_Growth;
    }



    public void setmResident_Growth(String mResident_Growth) {
        this.mResident_Growth = mResident_Growth;
    }



    /**
     * The getter has a side effect: it replaces a null or empty point value with "0" in the field
     * itself, so later reads and any code that reads the field see "0".
     */
    public String getmResident_Point() {
        // Null is tested first, so length() is never called on null. Examples: null gives "0", ""
        // gives "0", "15" is returned unchanged, and " " has length 1 and is returned as a single
        // space.
        if(mResident_Point == null || mResident_Point.length() <= 0){
            mResident_Point = "0";
        }
        return mResident_Point;
    }



    /**
     * This setter can still store null or "", and the next getmResident_Point call then turns it
     * into "0".
     */
    public void setmResident_Point(String mResident_Point) {
        this.mResident_Point = mResident_Point;
    }



    public String getmResident_Growth_Next() {
        return mResident_Growth_Next;
    }



    public void setmResident_Growth_Next(String mResident_Growth_Next) {
        this.mResident_Growth_Next = mResident_Growth_Next;
    }



}
