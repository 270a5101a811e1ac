package com.obvavik.client.request.obj;

/**
 * Lists the vaccination records of a child.
 */
public class BabyVaccinationRecordsRequest extends RequestBase {
    private String babyId;

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }
}
