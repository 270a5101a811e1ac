package com.obvavik.client.request.obj;

/**
 * Adds a chronic disease to a patient (diseaseTime is the onset time).
 */
public class AddDiseaseRequest extends RequestBase {
    private String patientId;
    private String diseaseTime;
    private String symptom;
    private String diseaseId;

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setDiseaseTime(String diseaseTime) {
        this.diseaseTime = diseaseTime;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }
}
