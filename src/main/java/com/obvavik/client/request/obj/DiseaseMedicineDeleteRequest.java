/*
 * Carries only a medicine id over RequestBase, null until setMedicineId is called.
 */
package com.obvavik.client.request.obj;

/**
 * Deletes a medicine.
 */
public class DiseaseMedicineDeleteRequest extends RequestBase {
    private String medicineId;

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }
}
