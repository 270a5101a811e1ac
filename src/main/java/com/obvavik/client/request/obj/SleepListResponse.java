/*
 * Wraps the SleepListItem rows of the answer; getItems returns the stored list itself rather than
 * a copy, and returns null if nothing was assigned.
 */
package com.obvavik.client.request.obj;

import com.obvavik.client.rsp.obj.JkxResponseBase;

import java.util.ArrayList;

/**
 * The sleep record list answer.
 */
public class SleepListResponse extends JkxResponseBase {
    private ArrayList<SleepListItem> items;

    public ArrayList<SleepListItem> getItems() {
        return items;
    }
}
