package com.obvavik.client.request.obj;

/**
 * Lists medical cards by card number and patient name.
 */
public class MedicalCardQueryRequest extends RequestBase {
    private String cardNo;
    private String patientName;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
