package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's ChartData: the x labels, the series, and how the values are
 * written (formatter, text colour and size) and whether they can be selected.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
	private final List<String> mXVals;
	private final List<T> mDataSets;
	private ValueFormatter mFormatter;
	private int mValueTextColor = Color.BLACK;
	private float mValueTextSize = 9f;
	private boolean mHighlightEnabled = true;

	public ChartData(List<String> xVals, List<T> dataSets) {
		mXVals = xVals != null ? xVals : new ArrayList<String>();
		mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
	}

	public List<String> getXVals() {
		return mXVals;
	}

	public List<T> getDataSets() {
		return mDataSets;
	}

	/** Number of x slots: the labels, or more when an entry lies beyond the last label. */
	public int getXValCount() {
		int n = mXVals.size();
		for (T set : mDataSets) {
			for (Entry e : set.getYVals()) {
				n = Math.max(n, e.getXIndex() + 1);
			}
		}
		return n;
	}

	public int getYValCount() {
		int n = 0;
		for (T set : mDataSets) {
			n += set.getYVals().size();
		}
		return n;
	}

	public void setValueFormatter(ValueFormatter f) {
		mFormatter = f;
	}

	/** Text for a value: the formatter's, or one decimal without one. */
	public String formatValue(float value) {
		return mFormatter != null ? mFormatter.getFormattedValue(value)
				: new DecimalFormat("###,###,##0.0").format(value);
	}

	public void setValueTextColor(int color) {
		mValueTextColor = color;
	}

	public int getValueTextColor() {
		return mValueTextColor;
	}

	/** Value text size in dp. */
	public void setValueTextSize(float size) {
		mValueTextSize = size;
	}

	public float getValueTextSize() {
		return mValueTextSize;
	}

	public void setHighlightEnabled(boolean enabled) {
		mHighlightEnabled = enabled;
	}

	public boolean isHighlightEnabled() {
		return mHighlightEnabled;
	}
}
