/*
 * Holds one date label and the binding responses filed under it; the list starts empty, so getList
 * never returns null, even before any addItem call.
 */
package com.obvavik.client.bean;

import com.obvavik.client.rsp.obj.JkxQueryBindResponse;

import java.util.ArrayList;

/**
 * The device bindings of one month (date is the two-digit month).
 */
public class BindItem {
    private String date;
    private ArrayList<JkxQueryBindResponse> list = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public ArrayList<JkxQueryBindResponse> getList() {
        return list;
    }

    public void addItem(JkxQueryBindResponse item) {
        list.add(item);
    }
}
