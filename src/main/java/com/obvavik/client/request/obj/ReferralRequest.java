/*
 * Collects one referral: the sending userId, the target hospitalId and deptId, the patient's name,
 * ID card and phone, the visit time, a free-text description and the position. Each value is a
 * string stored unchanged by its own setter, so dates and coordinates arrive in whatever format
 * the caller chose.
 */
package com.obvavik.client.request.obj;

/**
 * Submits a referral.
 */
public class ReferralRequest extends RequestBase {
    private String userId;
    private String hospitalId;
    private String deptId;
    private String patientName;
    private String idCard;
    private String phone;
    /**
     * No setter parses visitTime, so a malformed time is not caught here.
     */
    private String visitTime;
    private String description;
    private String LONGITUDE;
    private String LATITUDE;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
