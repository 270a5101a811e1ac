package com.obvavik.client.request.obj;

/**
 * Asks for the statistics report from a date (setDate).
 */
public class StatisticReportRequest extends RequestBase {
    private String date;

    public void setDate(String date) {
        this.date = date;
    }
}
