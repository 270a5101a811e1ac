package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet: a series drawn as a straight or cubic line, with
 * optional circles on the points and an optional filled area below.
 */
public class LineDataSet extends DataSet<Entry> {
	private boolean mDrawCubic;
	private float mCubicIntensity = 0.2f;
	private boolean mDrawCircles = true;
	private boolean mDrawFilled;
	private int mFillColor = Color.rgb(140, 234, 255);
	private boolean mDrawHorizontalHighlightIndicator = true;

	public LineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setDrawCubic(boolean enabled) {
		mDrawCubic = enabled;
	}

	public boolean isDrawCubicEnabled() {
		return mDrawCubic;
	}

	/** Curve strength between 0.05 and 1; values outside are clamped. */
	public void setCubicIntensity(float intensity) {
		mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
	}

	public float getCubicIntensity() {
		return mCubicIntensity;
	}

	public void setDrawCircles(boolean enabled) {
		mDrawCircles = enabled;
	}

	public boolean isDrawCirclesEnabled() {
		return mDrawCircles;
	}

	public void setDrawFilled(boolean filled) {
		mDrawFilled = filled;
	}

	public boolean isDrawFilledEnabled() {
		return mDrawFilled;
	}

	public void setFillColor(int color) {
		mFillColor = color;
	}

	public int getFillColor() {
		return mFillColor;
	}

	public void setDrawHorizontalHighlightIndicator(boolean enabled) {
		mDrawHorizontalHighlightIndicator = enabled;
	}

	public boolean isHorizontalHighlightIndicatorEnabled() {
		return mDrawHorizontalHighlightIndicator;
	}
}
