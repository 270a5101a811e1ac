/*
 * Sends an article id and a rate filter over RequestBase. Both are free strings, write-only, and
 * null until their setters run.
 */
package com.obvavik.client.request.obj;

/**
 * Lists the evaluations of an article.
 */
public class ArticleEvaluateListRequest extends RequestBase {
    private String articleId;
    private String rateFilter;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setRateFilter(String rateFilter) {
        this.rateFilter = rateFilter;
    }
}
