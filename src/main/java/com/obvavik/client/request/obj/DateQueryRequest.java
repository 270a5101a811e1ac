package com.obvavik.client.request.obj;

/**
 * Queries blood pressure statistics of a date.
 */
public class DateQueryRequest extends RequestBase {
    private String date;

    public void setDate(String date) {
        this.date = date;
    }
}
