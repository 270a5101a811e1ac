/*
 * Carries the values of one booking as plain strings over RequestBase: the child and patient, the
 * hospital and department, the guardian, and the chosen slot. No field is checked or converted
 * here, so values such as the price or age keep whatever text the caller set. A field that is
 * never set stays null, and the setters are independent, so they can run in any order.
 */
package com.obvavik.client.request.obj;

/**
 * Books a vaccination appointment for a child with the guardian's details and the chosen number
 * source.
 */
public class AppointmentRequest extends RequestBase {
    private String hid;
    private String babyId;
    /**
     * hosId and deptId are ids, while deptName carries the matching display text, so the caller
     * must keep them consistent; nothing here ties one to the other.
     */
    private String hosId;
    private String deptId;
    private String deptName;
    private String name;
    private String gender;
    private String age;
    private String sfcode;
    private String mobile;
    private String address;
    private String cardNum;
    private String patientCard;
    /**
     * The three guardian fields parallel name, mobile and sfcode for the patient and are kept
     * separately, so both people's details travel in the same request.
     */
    private String guardianName;
    private String guardianMobile;
    private String guardianSfcode;
    /**
     * lockNo and the ns-prefixed fields after it belong to the chosen number source. Each has its
     * own setter, so all of them must be set to carry the full choice.
     */
    private String lockNo;
    private String nsId;
    private String nsName;
    private String nsPeriod2;
    private String nsPrice;
    private String nsRt;
    private String nsDoctorSeq;
    private String remark;

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSfcode(String sfcode) {
        this.sfcode = sfcode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setPatientCard(String patientCard) {
        this.patientCard = patientCard;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public void setGuardianMobile(String guardianMobile) {
        this.guardianMobile = guardianMobile;
    }

    public void setGuardianSfcode(String guardianSfcode) {
        this.guardianSfcode = guardianSfcode;
    }

    public void setLockNo(String lockNo) {
        this.lockNo = lockNo;
    }

    public void setNsId(String nsId) {
        this.nsId = nsId;
    }

    public void setNsName(String nsName) {
        this.nsName = nsName;
    }

    public void setNsPeriod2(String nsPeriod2) {
        this.nsPeriod2 = nsPeriod2;
    }

    public void setNsPrice(String nsPrice) {
        this.nsPrice = nsPrice;
    }

    public void setNsRt(String nsRt) {
        this.nsRt = nsRt;
    }

    public void setNsDoctorSeq(String nsDoctorSeq) {
        this.nsDoctorSeq = nsDoctorSeq;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
