package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart's ValueFormatter: turns a chart value into the text drawn for it.
 */
public interface ValueFormatter {
	String getFormattedValue(float value);
}
