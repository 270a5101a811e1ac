/*
 * Carries the area both as areaId and as areaName, plus a type; nothing here checks that the id
 * and the name match.
 */
package com.obvavik.client.request.obj;

/**
 * Queries the vaccines of a chosen area.
 */
public class VaccinationHospitalRequest extends RequestBase {
    private String areaId;
    private String areaName;
    private String type;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
