package com.obvavik.client.request.obj;

/**
 * Queries or adds exercise records (setText2 date, setText3 type, setText4 exercises as a JSON
 * array).
 */
public class DataRecord10 extends RequestBase {
    private String queryKey;
    private String date;
    private String type;
    private String exercises;

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public void setText2(String date) {
        this.date = date;
    }

    public void setText3(String type) {
        this.type = type;
    }

    public void setText4(String exercises) {
        this.exercises = exercises;
    }
}
