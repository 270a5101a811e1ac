/*
 * Holds record, doctor, score and content fields plus two coordinate strings over RequestBase, and
 * a caller sets only the fields its action uses. score is a string, so no range is enforced here.
 */
package com.obvavik.client.request.obj;

/**
 * Evaluates a signed doctor's service record, or asks for a doctor to send a record to.
 */
public class DoctorInfo extends RequestBase {
    private String recordId;
    private String recordType;
    private String doctorId;
    private String score;
    private String content;
    private String LONGITUDE;
    private String LATITUDE;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns content as last set, or null if setContent was never called. It is the only field
     * this class exposes for reading.
     */
    public String getContent() {
        return content;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
