/*
 * Gathers an evaluation as strings: a target type, an article or order id, four category scores,
 * an overall rate, the comment and the order time. Only the rate and the content have getters, so
 * they are the only values a caller can read back.
 */
package com.obvavik.client.request.obj;

/**
 * Submits an evaluation (setRateService to setRateSkill set the scores, setContent the comment).
 */
public class EvaluationSubmitRequest extends RequestBase {
    private String targetType;
    private String articleId;
    private String orderId;
    /**
     * The four category scores are strings, so the caller has to enforce any numeric range.
     */
    private String rateService;
    private String rateWait;
    private String rateTrack;
    private String rateSkill;
    private String rate;
    private String content;
    private String orderTime;

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRateService(String rateService) {
        this.rateService = rateService;
    }

    public void setRateWait(String rateWait) {
        this.rateWait = rateWait;
    }

    public void setRateTrack(String rateTrack) {
        this.rateTrack = rateTrack;
    }

    public void setRateSkill(String rateSkill) {
        this.rateSkill = rateSkill;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Returns the overall rate as last set, or null if setRate was never called.
     */
    public String getRate() {
        return rate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the comment as last set, or null if none was set.
     */
    public String getContent() {
        return content;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
