/*
 * Collects the five values of one medicine entry for a member on top of RequestBase. Every field
 * is write-only here and holds the string exactly as the caller passed it, with no parsing or
 * checks.
 */
package com.obvavik.client.request.obj;

/**
 * Adds a medicine with its dosage and time to a member's record.
 */
public class AddMedicineRequest extends RequestBase {
    private String memberId;
    private String medicineId;
    private String medicineTag;
    private String dosage;
    private String time;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }

    public void setMedicineTag(String medicineTag) {
        this.medicineTag = medicineTag;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
