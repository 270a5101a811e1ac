package com.obvavik.client.request.obj;

/**
 * Lists health indexes (setText1 trend flag, 2 page, 3 page size).
 */
public class DataRecord28 extends RequestBase {
    private String trend;
    private String page;
    private String size;

    public void setText1(String trend) {
        this.trend = trend;
    }

    public void setText2(String page) {
        this.page = page;
    }

    public void setText3(String size) {
        this.size = size;
    }
}
