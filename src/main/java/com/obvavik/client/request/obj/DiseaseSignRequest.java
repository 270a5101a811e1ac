/*
 * Holds a disease id, symptom text and a time over RequestBase. The time is a string kept exactly
 * as the caller formats it.
 */
package com.obvavik.client.request.obj;

/**
 * Records a symptom of a disease.
 */
public class DiseaseSignRequest extends RequestBase {
    private String diseaseId;
    private String symptom;
    private String time;

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
