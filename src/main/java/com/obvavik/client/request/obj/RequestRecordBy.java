/*
 * Gathers one order: the product and its category, the patient's identity and contact, the
 * ordering user and area, the position, and three separate free-text fields. Values go in through
 * setters, each storing its string unchanged, and a few getters read the patient fields back. The
 * ID number and the phone can each be read under two names, so code written for either naming
 * works with this one object.
 */
package com.obvavik.client.request.obj;

/**
 * Confirms an order for a product. getMobile reads the phone, and getIdCard the ID number.
 */
public class RequestRecordBy extends RequestBase {
    private String productId;
    private String productName;
    private String productPrice;
    private String productTime;
    private String productPeriod;
    private String inCty;
    private String pcateId;
    private String pcateName;
    private String patientName;
    private String idNumber;
    private String phone;
    private String birthday;
    private String userId;
    private String loginName;
    private String areaCode;
    private String areaName;
    /**
     * Here longitude and latitude are lower case and are strings, so the caller must format any
     * number before setting it.
     */
    private String longitude;
    private String latitude;
    /**
     * remark, note and memo are three independent fields with their own setters; writing one never
     * changes the others.
     */
    private String remark;
    private String note;
    private String memo;
    private String orderType;
    private String orderData;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public void setProductPeriod(String productPeriod) {
        this.productPeriod = productPeriod;
    }

    public void setInCty(String inCty) {
        this.inCty = inCty;
    }

    public void setPcateId(String pcateId) {
        this.pcateId = pcateId;
    }

    public void setPcateName(String pcateName) {
        this.pcateName = pcateName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * Returns the value set by setIdNumber, as there is no separate idCard field: after
     * setIdNumber("X1"), getIdCard() returns "X1".
     */
    public String getIdCard() {
        return idNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Reads the same field as getPhone: after setPhone("123"), both getPhone() and getMobile()
     * return "123".
     */
    public String getMobile() {
        return phone;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderData() {
        return orderData;
    }
}
