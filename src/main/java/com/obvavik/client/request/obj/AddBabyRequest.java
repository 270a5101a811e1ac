package com.obvavik.client.request.obj;

/**
 * Adds a child to the immunization list (by baby code or bar code) or edits one by hid.
 */
public class AddBabyRequest extends RequestBase {
    private String hid;
    private String babyCode;
    private String barCode;
    private String birthday;
    private String motherIdCard;
    private String fetalTimes;

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setBabyCode(String babyCode) {
        this.babyCode = babyCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setMotherIdCard(String motherIdCard) {
        this.motherIdCard = motherIdCard;
    }

    public void setFetalTimes(String fetalTimes) {
        this.fetalTimes = fetalTimes;
    }
}
