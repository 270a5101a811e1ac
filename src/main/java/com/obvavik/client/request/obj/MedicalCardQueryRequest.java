package com.obvavik.client.request.obj;

/**
 * Lists a patient's medical cards at a hospital. The card list page passes the hospital id to
 * setCardNo and the patient's ID card number to setPatientName.
 */
public class MedicalCardQueryRequest extends RequestBase {
    private String hosId;
    private String sfCode;

    public void setCardNo(String hosId) {
        this.hosId = hosId;
    }

    public void setPatientName(String sfCode) {
        this.sfCode = sfCode;
    }
}
