/*
 * Carries the id of the single medicine whose detail is queried.
 */
package com.obvavik.client.request.obj;

/**
 * Queries a medicine's detail.
 */
public class MedicineDetailRequest extends RequestBase {
    private String medicineId;

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }
}
