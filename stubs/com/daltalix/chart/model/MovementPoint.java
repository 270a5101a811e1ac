package com.daltalix.chart.model;

/**
 * Stand-in for the chart SDK's fetal movement mark: the recording time, "mm:ss", at which a
 * movement was felt.
 */
public class MovementPoint {
    private final String time;

    public MovementPoint(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
