package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet: a series drawn as bars, with the share of each slot
 * left empty between bars.
 */
public class BarDataSet extends DataSet<BarEntry> {
	private float mBarSpace = 0.15f;

	public BarDataSet(List<BarEntry> yVals, String label) {
		super(yVals, label);
	}

	/** Space between bars in percent of a slot, from 0 to 100. */
	public void setBarSpacePercent(float percent) {
		mBarSpace = percent / 100f;
	}

	public float getBarSpace() {
		return mBarSpace;
	}
}
