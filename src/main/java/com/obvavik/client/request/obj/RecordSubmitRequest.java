/*
 * Carries one member's answers as a single scores string, plus the position as longitude and
 * latitude strings; no setter converts or checks a value, so the caller formats them.
 */
package com.obvavik.client.request.obj;

/**
 * Submits the constitution answers of a member.
 */
public class RecordSubmitRequest extends RequestBase {
    private String memberId;
    private String scores;
    private String LONGITUDE;
    private String LATITUDE;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
