/*
 * Adds a padded TextView with white text on a dark translucent background to an MPAndroidChart
 * MarkerView and rewrites its text for each highlighted entry. The two offset methods place the
 * marker centred horizontally just above the touched point.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Chart marker that shows the value of the touched entry in a small label.
 */
public class MyMarkerView extends MarkerView {

    private final TextView content;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        content = new TextView(context);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(0xCC000000);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        addView(content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Shows the value as Java formats a float, e.g. 12.0 for 12.
        content.setText(String.valueOf(e.getVal()));
    }

    @Override
    public int getXOffset(float xpos) {
        // Shifts left by half the width, e.g. -40 for an 80-pixel marker, which centres it on the
        // x position.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // Minus the full height puts the marker's bottom edge on the point.
        return -getHeight();
    }
}
