package com.obvavik.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * DragListView to put inside a ScrollView: it measures tall enough to show every row, so the
 * ScrollView does the scrolling and more rows load by tapping the footer.
 */
public class DragListViewForScrollView extends DragListView {

    public DragListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
