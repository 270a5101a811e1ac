package com.obvavik.client.rsp.obj;

import java.util.ArrayList;

/**
 * A doctor's schedule: the periods parsed from its schedule text.
 */
public class HYDataList {
    private ArrayList<HYData> HYList = new ArrayList<>();

    public ArrayList<HYData> getHYList() {
        return HYList;
    }

    /**
     * Appends one period.
     */
    public void setmListJg(HYData data) {
        HYList.add(data);
    }
}
