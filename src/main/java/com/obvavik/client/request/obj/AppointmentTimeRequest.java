/*
 * Holds three write-only doctor text fields over RequestBase, each null until set. It carries no
 * doctor id, only these strings.
 */
package com.obvavik.client.request.obj;

/**
 * Asks for the appointment times of a doctor.
 */
public class AppointmentTimeRequest extends RequestBase {
    private String doctorName;
    private String doctorAuthor;
    private String doctorSummary;

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorAuthor(String doctorAuthor) {
        this.doctorAuthor = doctorAuthor;
    }

    public void setDoctorSummary(String doctorSummary) {
        this.doctorSummary = doctorSummary;
    }
}
