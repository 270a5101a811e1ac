/*
 * Holds the record id and medicine id that locate the entry to change, plus its new dosage and
 * time, all as strings.
 */
package com.obvavik.client.request.obj;

/**
 * Changes a medicine of a record.
 */
public class MedicineUpdateRequest extends RequestBase {
    private String recordId;
    private String medicineId;
    private String dosage;
    private String time;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }

    /**
     * The dosage is free text here; no unit or range is enforced.
     */
    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
