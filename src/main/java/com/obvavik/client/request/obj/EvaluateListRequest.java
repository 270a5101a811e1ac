package com.obvavik.client.request.obj;

/**
 * Lists the evaluations of a doctor (setText1 doctor, setText2 rate filter).
 */
public class EvaluateListRequest extends RequestBase {
    private String doctorId;
    private String rateFilter;

    public void setText1(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setText2(String rateFilter) {
        this.rateFilter = rateFilter;
    }
}
