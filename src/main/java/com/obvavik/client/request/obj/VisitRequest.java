/*
 * Collects one booking: the hospital and department, the patient's name, gender, age, sfCode,
 * mobile, address and two card numbers, a guardian's name, mobile and sfCode, and the values of
 * the chosen number source. Each of the twenty-two fields is a string written unchanged by its own
 * setter with no checks, so values such as age and price arrive in whatever form the caller gives.
 */
package com.obvavik.client.request.obj;

/**
 * Books a visit with the patient's details and the chosen number source.
 */
public class VisitRequest extends RequestBase {
    private String hosId;
    private String deptId;
    private String deptName;
    private String name;
    private String gender;
    private String age;
    private String sfCode;
    private String mobile;
    private String address;
    private String cardNum;
    private String patientCard;
    /**
     * The guardian fields are separate from the patient's own name, mobile and sfCode; setting one
     * group leaves the other unchanged.
     */
    private String guardianName;
    private String guardianMobile;
    private String guardianSfCode;
    /**
     * lockNo, the ns-prefixed fields and doctorSeq each have their own setter, and nothing keeps
     * them consistent, so the caller must set them together.
     */
    private String lockNo;
    private String nsId;
    private String nsName;
    private String nsPeriod2;
    private String nsPrice;
    private String nsRt;
    private String doctorSeq;
    /**
     * extraInfo is one free string, and any structure inside it is up to the caller.
     */
    private String extraInfo;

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

    public void setSfCode(String sfCode) {
        this.sfCode = sfCode;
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

    public void setGuardianSfCode(String guardianSfCode) {
        this.guardianSfCode = guardianSfCode;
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

    public void setDoctorSeq(String doctorSeq) {
        this.doctorSeq = doctorSeq;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
