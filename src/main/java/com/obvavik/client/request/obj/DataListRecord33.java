package com.obvavik.client.request.obj;

import com.obvavik.client.rsp.obj.JkxResponseBase;

import java.util.ArrayList;

/**
 * The sleep record list answer.
 */
public class DataListRecord33 extends JkxResponseBase {
    private ArrayList<DataRecord32> items;

    public ArrayList<DataRecord32> getItems() {
        return items;
    }
}
