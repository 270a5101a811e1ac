package com.obvavik.client.request.obj;

/**
 * Queries a child's vaccination card.
 */
public class VaccinationCardRequest extends RequestBase {
    private String babyId;

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }
}
