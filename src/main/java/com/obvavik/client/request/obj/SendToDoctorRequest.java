/*
 * Names the record to send (recordId and recordType), the member, the receiving doctor, a type, a
 * description and the position. Each of these eight strings has its own setter that stores it
 * unchanged.
 */
package com.obvavik.client.request.obj;

/**
 * Sends a record to a doctor.
 */
public class SendToDoctorRequest extends RequestBase {
    private String recordId;
    private String recordType;
    private String memberId;
    private String doctorId;
    /**
     * type is a separate field from recordType; setting one leaves the other as it was.
     */
    private String type;
    private String description;
    private String LONGITUDE;
    private String LATITUDE;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
