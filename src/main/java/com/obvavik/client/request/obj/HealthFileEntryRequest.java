/*
 * Holds one health-file entry's title, hospital, section, content and date as strings.
 */
package com.obvavik.client.request.obj;

/**
 * Adds a health-file entry (title, hospital, section, content, date).
 */
public class HealthFileEntryRequest extends RequestBase {
    private String title;
    private String hospital;
    private String section;
    private String content;
    private String date;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The date is a plain string, so its format is whatever the caller supplies; no parsing or
     * check happens here.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
