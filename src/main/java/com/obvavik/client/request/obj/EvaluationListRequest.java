/*
 * Holds a doctor id, an article id and a rate filter for listing evaluations; none is required,
 * since no constructor or setter forces any of them to be set.
 */
package com.obvavik.client.request.obj;

/**
 * Lists the evaluations of a doctor or article.
 */
public class EvaluationListRequest extends RequestBase {
    private String doctorId;
    private String articleId;
    private String rateFilter;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setRateFilter(String rateFilter) {
        this.rateFilter = rateFilter;
    }
}
