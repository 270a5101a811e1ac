package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's AxisBase: whether an axis draws grid lines and its axis line, and
 * the axis line's width and colour.
 */
public abstract class AxisBase extends ComponentBase {
	private boolean mDrawGridLines = true;
	private boolean mDrawAxisLine = true;
	private float mAxisLineWidth = 1f;
	private int mAxisLineColor = Color.GRAY;

	public void setDrawGridLines(boolean enabled) {
		mDrawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return mDrawGridLines;
	}

	public void setDrawAxisLine(boolean enabled) {
		mDrawAxisLine = enabled;
	}

	public boolean isDrawAxisLineEnabled() {
		return mDrawAxisLine;
	}

	/** Axis line width in dp. */
	public void setAxisLineWidth(float width) {
		mAxisLineWidth = width;
	}

	public float getAxisLineWidth() {
		return mAxisLineWidth;
	}

	public void setAxisLineColor(int color) {
		mAxisLineColor = color;
	}

	public int getAxisLineColor() {
		return mAxisLineColor;
	}
}
