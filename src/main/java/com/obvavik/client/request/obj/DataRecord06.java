package com.obvavik.client.request.obj;

/**
 * Lists the evaluations of an article (setText1 article, setText2 rate filter).
 */
public class DataRecord06 extends RequestBase {
    private String articleId;
    private String rateFilter;

    public void setText1(String articleId) {
        this.articleId = articleId;
    }

    public void setText2(String rateFilter) {
        this.rateFilter = rateFilter;
    }
}
