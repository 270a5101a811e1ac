/*
 * Holds one record of twelve String fields: name, author, category, content, image, keywords,
 * score, site id, subtitle, summary, article id and category id. Every field has a plain getter
 * and setter with no checks or defaults, so any field not set reads as null. The class does not
 * extend JkxResponseBase and is the element type collected by JkxSelectDoctorResponseList.
 */
package com.obvavik.client.rsp.obj;

public class JkxSelectDoctorResponse {
    private String mDoctorName;//章节名称
    private String mDoctorAuthor;
    private String mDoctorCategory;
    private String mDoctorContent;
    /**
     * Stores whatever string the setter receives; no URL or path format is checked.
     */
    private String mDoctorImage;
    private String mDoctorKeyWords;
    /**
     * The score is text like every other field, so sorting or arithmetic on it needs parsing by
     * the caller.
     */
    private String mDoctorScore;
    private String mDoctorSiteId;
    private String mDoctorSubtitle;
    private String mDoctorSummary;
    /**
     * The article id and category id are kept apart from the category text, and nothing here keeps
     * them consistent with each other.
     */
    private String mDoctorArticleId;
    private String mDoctorCateId;

    public String getmDoctorName() {
        return mDoctorName;
    }

    public void setmDoctorName(String mDoctorName) {
        this.mDoctorName = mDoctorName;
    }

    public String getmDoctorKeyWords() {
        return mDoctorKeyWords;
    }

    public void setmDoctorKeyWords(String mDoctorKeyWords) {
        this.mDoctorKeyWords = mDoctorKeyWords;
    }

    public String getmDoctorContent() {
        return mDoctorContent;
    }

    public void setmDoctorContent(String mDoctorContent) {
        this.mDoctorContent = mDoctorContent;
    }

    public String getmDoctorCategory() {
        return mDoctorCategory;
    }

    public void setmDoctorCategory(String mDoctorCategory) {
        this.mDoctorCategory = mDoctorCategory;
    }

    public String getmDoctorSiteId() {
        return mDoctorSiteId;
    }

    public void setmDoctorSiteId(String mDoctorSiteId) {
        this.mDoctorSiteId = mDoctorSiteId;
    }

    public String getmDoctorSummary() {
        return mDoctorSummary;
    }

    public void setmDoctorSummary(String mDoctorSummary) {
        this.mDoctorSummary = mDoctorSummary;
    }

    public String getmDoctorSubtitle() {
        return mDoctorSubtitle;
    }

    public void setmDoctorSubtitle(String mDoctorSubtitle) {
        this.mDoctorSubtitle = mDoctorSubtitle;
    }

    public String getmDoctorCateId() {
        return mDoctorCateId;
    }

    public void setmDoctorCateId(String mDoctorCateId) {
        this.mDoctorCateId = mDoctorCateId;
    }

    public String getmDoctorArticleId() {
        return mDoctorArticleId;
    }

    public void setmDoctorArticleId(String mDoctorArticleId) {
        this.mDoctorArticleId = mDoctorArticleId;
    }

    public String getmDoctorAuthor() {
        return mDoctorAuthor;
    }

    public void setmDoctorAuthor(String mDoctorAuthor) {
        this.mDoctorAuthor = mDoctorAuthor;
    }

    public String getmDoctorImage() {
        return mDoctorImage;
    }

    public void setmDoctorImage(String mDoctorImage) {
        this.mDoctorImage = mDoctorImage;
    }

    public String getmDoctorScore() {
        return mDoctorScore;
    }

    public void setmDoctorScore(String mDoctorScore) {
        this.mDoctorScore = mDoctorScore;
    }
}
