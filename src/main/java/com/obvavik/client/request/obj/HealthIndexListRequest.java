/*
 * Holds a trend flag and paging values for a health-index list; page and size are strings, so
 * callers convert numbers before setting them.
 */
package com.obvavik.client.request.obj;

/**
 * Lists health indexes (trend flag, page, page size).
 */
public class HealthIndexListRequest extends RequestBase {
    private String trend;
    private String page;
    private String size;

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
