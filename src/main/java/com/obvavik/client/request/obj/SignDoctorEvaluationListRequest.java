/*
 * Carries the doctorId whose evaluations are listed and a filterId, both strings, with paging from
 * RequestBase.
 */
package com.obvavik.client.request.obj;

/**
 * Lists a doctor's evaluations with a filter.
 */
public class SignDoctorEvaluationListRequest extends RequestBase {
    private String doctorId;
    private String filterId;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }
}
