package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's DataSet: the entries of one series, its label, its colours and
 * whether its values are written beside the points.
 */
public abstract class DataSet<T extends Entry> {
	protected List<T> mYVals;
	private final String mLabel;
	protected List<Integer> mColors = new ArrayList<Integer>();
	private boolean mDrawValues = true;

	public DataSet(List<T> yVals, String label) {
		mYVals = yVals != null ? yVals : new ArrayList<T>();
		mLabel = label;
		mColors.add(Color.rgb(140, 234, 255));
	}

	public List<T> getYVals() {
		return mYVals;
	}

	public String getLabel() {
		return mLabel;
	}

	/** Returns the entry at the given x index, or null when the series has none there. */
	public T getEntryForXIndex(int xIndex) {
		for (T e : mYVals) {
			if (e.getXIndex() == xIndex) {
				return e;
			}
		}
		return null;
	}

	public void setColor(int color) {
		mColors.clear();
		mColors.add(color);
	}

	public void setColors(int[] colors) {
		mColors.clear();
		for (int c : colors) {
			mColors.add(c);
		}
	}

	/** Colour of the entry at position index; the colours repeat when there are fewer. */
	public int getColor(int index) {
		return mColors.get(index % mColors.size());
	}

	public int getColor() {
		return mColors.get(0);
	}

	public void setDrawValues(boolean enabled) {
		mDrawValues = enabled;
	}

	public boolean isDrawValuesEnabled() {
		return mDrawValues;
	}
}
