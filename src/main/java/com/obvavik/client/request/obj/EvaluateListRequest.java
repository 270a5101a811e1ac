/*
 * Holds a doctor id and a rate filter for listing evaluations; both are strings stored unchanged,
 * and each is null until set.
 */
package com.obvavik.client.request.obj;

/**
 * Lists the evaluations of a doctor.
 */
public class EvaluateListRequest extends RequestBase {
    private String doctorId;
    private String rateFilter;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setRateFilter(String rateFilter) {
        this.rateFilter = rateFilter;
    }
}
