/*
 * Names a hospital by hospitalId and a mentId within it; both setters store their strings as
 * given.
 */
package com.obvavik.client.request.obj;

/**
 * Queries referral doctors of a hospital department.
 */
public class ReferralQueryRequest extends RequestBase {
    private String hospitalId;
    private String mentId;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setMentId(String mentId) {
        this.mentId = mentId;
    }
}
