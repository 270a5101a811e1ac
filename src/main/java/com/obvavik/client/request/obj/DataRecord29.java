package com.obvavik.client.request.obj;

/**
 * Adds a health-file entry (setText1 title, 2 hospital, 3 section, 4 content, 5 date).
 */
public class DataRecord29 extends RequestBase {
    private String title;
    private String hospital;
    private String section;
    private String content;
    private String date;

    public void setText1(String title) {
        this.title = title;
    }

    public void setText2(String hospital) {
        this.hospital = hospital;
    }

    public void setText3(String section) {
        this.section = section;
    }

    public void setText4(String content) {
        this.content = content;
    }

    public void setText5(String date) {
        this.date = date;
    }
}
