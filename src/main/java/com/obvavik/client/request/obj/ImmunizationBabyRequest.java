package com.obvavik.client.request.obj;

/**
 * Lists the children in the immunization list, or deletes one by id.
 */
public class ImmunizationBabyRequest extends RequestBase {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
