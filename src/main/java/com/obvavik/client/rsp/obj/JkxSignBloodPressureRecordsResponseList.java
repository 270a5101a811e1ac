/*
 * Wraps a list of blood pressure records; mList has no setter and is null until filled, so check
 * it before iterating.
 */
package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * Blood pressure records, newest first.
 */
public class JkxSignBloodPressureRecordsResponseList extends JkxResponseBase {
    private ArrayList<JkxSignBloodPressureRecordsResponse> mList;

    public ArrayList<JkxSignBloodPressureRecordsResponse> getmList() {
        return mList;
    }
}
