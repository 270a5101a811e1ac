package com.obvavik.client.request.obj;

/**
 * Asks for the statistics report from a date (setText1).
 */
public class DataRecord40 extends RequestBase {
    private String date;

    public void setText1(String date) {
        this.date = date;
    }
}
