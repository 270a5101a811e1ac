package com.daltalix.chart;

/**
 * Stand-in for the chart SDK's playback chart listener: the point at the chart's left edge.
 */
public interface ChartScrollListener {
    /** The chart has scrolled, by a drag or by the app. */
    void onScrollChanged(int index);

    /** The user has let go of the chart. */
    void onScrollStopped(int index);
}
