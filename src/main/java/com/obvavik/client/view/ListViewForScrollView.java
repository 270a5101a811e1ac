package com.obvavik.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ListView to put inside a ScrollView: it measures tall enough to show every row (as
 * NoScrollListView does).
 */
public class ListViewForScrollView extends NoScrollListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
