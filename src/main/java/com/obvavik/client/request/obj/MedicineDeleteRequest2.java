package com.obvavik.client.request.obj;

/**
 * Deletes a medicine.
 */
public class MedicineDeleteRequest2 extends RequestBase {
    private String medicineId;

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }
}
