/*
 * Groups blood pressure records under one day: a caller sets the date, then calls addItem for each
 * record and reads them back through getList in the order they were added.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * The blood pressure records of one day (date "yyyy-MM-dd").
 */
public class BloodPressureItem {
    private String date;
    /**
     * Starts as an empty list, and getList returns this same list, so changes made through it
     * change the item too.
     */
    private ArrayList<JkxSignBloodPressureRecordsResponse> list = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<JkxSignBloodPressureRecordsResponse> getList() {
        return list;
    }

    public void addItem(JkxSignBloodPressureRecordsResponse record) {
        list.add(record);
    }
}
