/*
 * Carries nine strings for a statistics query: the kind of data (type and statType), the time span
 * (timeScope, date, startTime and endTime), a filter and two ids.
 */
package com.obvavik.client.request.obj;

/**
 * Queries blood pressure or blood sugar statistics.
 */
public class StatisticRequest extends RequestBase {
    private String type;
    private String statType;
    private String timeScope;
    private String date;
    private String filter;
    private String historyId;
    private String recordId;
    /**
     * Nothing here checks that startTime comes before endTime or that the two fit timeScope; both
     * are stored as given.
     */
    private String startTime;
    private String endTime;

    public void setType(String type) {
        this.type = type;
    }

    public void setStatType(String statType) {
        this.statType = statType;
    }

    public void setTimeScope(String timeScope) {
        this.timeScope = timeScope;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
