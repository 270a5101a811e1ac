package com.obvavik.client.view.swipeMenulistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SwipeMenuListView to put inside a ScrollView: it measures tall enough to show every row.
 */
public class SwipeMenuListViewForScrollView extends SwipeMenuListView {

    public SwipeMenuListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
