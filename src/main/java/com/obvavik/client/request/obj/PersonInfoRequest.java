/*
 * Collects a user's personal information for a change, all as strings: name, sex, age, address,
 * marriage, ID card, education, profession, mail, medical card and three reserved values. Only
 * sex, address, marriage, the ID card, education and profession can be read back. The ID card is
 * read through getIdNumber, which returns the idCard field.
 */
package com.obvavik.client.request.obj;

/**
 * Changes the personal information. getIdNumber reads the ID card number set by setIdCard.
 */
public class PersonInfoRequest extends RequestBase {
    private String name;
    private String sex;
    private String age;
    private String address;
    private String marriage;
    private String idCard;
    private String education;
    private String profession;
    private String mail;
    private String medicalCard;
    /**
     * The three reserved fields have setters only and are stored without any meaning assigned
     * here.
     */
    private String reservedFirst;
    private String reservedSecond;
    private String reservedThird;

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Returns the value last passed to setIdCard; for example, setIdCard("X") makes getIdNumber()
     * return "X", and it returns null before any call.
     */
    public String getIdNumber() {
        return idCard;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducation() {
        return education;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfession() {
        return profession;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMedicalCard(String medicalCard) {
        this.medicalCard = medicalCard;
    }

    public void setReservedFirst(String reservedFirst) {
        this.reservedFirst = reservedFirst;
    }

    public void setReservedSecond(String reservedSecond) {
        this.reservedSecond = reservedSecond;
    }

    public void setReservedThird(String reservedThird) {
        this.reservedThird = reservedThird;
    }
}
