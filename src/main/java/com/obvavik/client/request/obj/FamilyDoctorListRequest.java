package com.obvavik.client.request.obj;

/**
 * Lists family doctors of a team or service, or the price of a signing record.
 */
public class FamilyDoctorListRequest extends RequestBase {
    private String teamId;
    private String serviceId;
    private String recordId;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
