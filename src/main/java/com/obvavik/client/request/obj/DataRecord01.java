package com.obvavik.client.request.obj;

/**
 * Adds a chronic disease to a patient (setText1 patient, 2 onset time, 3 symptom, 4 disease).
 */
public class DataRecord01 extends RequestBase {
    private String patientId;
    private String diseaseTime;
    private String symptom;
    private String diseaseId;

    public void setText1(String patientId) {
        this.patientId = patientId;
    }

    public void setText2(String diseaseTime) {
        this.diseaseTime = diseaseTime;
    }

    public void setText3(String symptom) {
        this.symptom = symptom;
    }

    public void setText4(String diseaseId) {
        this.diseaseId = diseaseId;
    }
}
