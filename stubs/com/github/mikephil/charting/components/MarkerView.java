package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's MarkerView: a small view, inflated from a layout, that the chart
 * draws above the point the user touched after letting it show that entry.
 */
public abstract class MarkerView extends RelativeLayout {
	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
	}

	/** Called before each draw with the touched entry, so the view can show its value. */
	public abstract void refreshContent(Entry e, Highlight highlight);

	/** Shift of the marker's left edge from the touched point's x, in pixels. */
	public abstract int getXOffset(float xpos);

	/** Shift of the marker's top edge from the touched point's y, in pixels. */
	public abstract int getYOffset(float ypos);
}
