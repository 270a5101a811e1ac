package com.obvavik.client.rsp.obj;

import android.graphics.Bitmap;

/**
 * A drug in a search result, with its id and loaded picture.
 */
public class DrugItem {
    private String drugId;
    private Bitmap image;

    public String getDrugId() {
        return drugId;
    }

    public Bitmap getImage() {
        return image;
    }
}
