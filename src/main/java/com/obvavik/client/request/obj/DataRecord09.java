package com.obvavik.client.request.obj;

/**
 * Submits an evaluation (setText1 target type, 2 article, 3 order, 4 to 7 scores, 8 rate, 9
 * comment, 10 order time).
 */
public class DataRecord09 extends RequestBase {
    private String targetType;
    private String articleId;
    private String orderId;
    private String rateService;
    private String rateWait;
    private String rateTrack;
    private String rateSkill;
    private String rate;
    private String content;
    private String orderTime;

    public void setText1(String targetType) {
        this.targetType = targetType;
    }

    public void setText2(String articleId) {
        this.articleId = articleId;
    }

    public void setText3(String orderId) {
        this.orderId = orderId;
    }

    public void setText4(String rateService) {
        this.rateService = rateService;
    }

    public void setText5(String rateWait) {
        this.rateWait = rateWait;
    }

    public void setText6(String rateTrack) {
        this.rateTrack = rateTrack;
    }

    public void setText7(String rateSkill) {
        this.rateSkill = rateSkill;
    }

    public void setText8(String rate) {
        this.rate = rate;
    }

    public String getText8() {
        return rate;
    }

    public void setText9(String content) {
        this.content = content;
    }

    public String getText9() {
        return content;
    }

    public void setText10(String orderTime) {
        this.orderTime = orderTime;
    }
}
