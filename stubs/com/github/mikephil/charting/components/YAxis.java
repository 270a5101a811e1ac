package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis: how many value labels the axis shows. Unless forced, the
 * step between labels is rounded to a round number and the range widened to whole steps.
 */
public class YAxis extends AxisBase {
	private int mLabelCount = 6;
	private boolean mForceLabels;

	/** count is kept between 2 and 25. */
	public void setLabelCount(int count, boolean force) {
		mLabelCount = Math.max(2, Math.min(25, count));
		mForceLabels = force;
	}

	public int getLabelCount() {
		return mLabelCount;
	}

	public boolean isForceLabelsEnabled() {
		return mForceLabels;
	}
}
