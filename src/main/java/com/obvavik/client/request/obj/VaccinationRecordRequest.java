package com.obvavik.client.request.obj;

/**
 * Queries a child's vaccination records.
 */
public class VaccinationRecordRequest extends RequestBase {
    private String babyId;

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }
}
