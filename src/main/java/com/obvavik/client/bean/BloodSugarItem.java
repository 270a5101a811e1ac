/*
 * Holds one date label and the blood sugar responses filed under it, in the order addItem receives
 * them; the list starts empty rather than null.
 */
package com.obvavik.client.bean;

import com.obvavik.client.rsp.obj.JkxQueryBloodSugarResponse;

import java.util.ArrayList;

/**
 * The blood sugar readings of one day (date "yyyy-MM-dd").
 */
public class BloodSugarItem {
    private String date;
    private ArrayList<JkxQueryBloodSugarResponse> list = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Hands out the list itself, so callers' changes show here.
     */
    public ArrayList<JkxQueryBloodSugarResponse> getList() {
        return list;
    }

    public void addItem(JkxQueryBloodSugarResponse item) {
        list.add(item);
    }
}
