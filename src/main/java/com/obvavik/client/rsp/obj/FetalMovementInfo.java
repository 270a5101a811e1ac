package com.obvavik.client.rsp.obj;

/**
 * A fetal movement mark on the monitor chart, at the given recording time.
 */
public class FetalMovementInfo extends com.daltalix.chart.model.MovementPoint {

    public FetalMovementInfo(String time) {
        super(time);
    }
}
