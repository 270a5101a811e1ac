package com.obvavik.client.request.obj;

/**
 * Queries the diet records of a user on a date (setText1 date, setText2 user).
 */
public class DataRecord03 extends RequestBase {
    private String date;
    private String userId;

    public void setText1(String date) {
        this.date = date;
    }

    public void setText2(String userId) {
        this.userId = userId;
    }
}
