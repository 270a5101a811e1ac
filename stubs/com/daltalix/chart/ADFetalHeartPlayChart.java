package com.daltalix.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the chart SDK's playback chart: the recording chart filled with a whole recording
 * at once, telling its listener which point is at the left edge as it scrolls and when the user
 * lets go of it.
 */
public class ADFetalHeartPlayChart extends ADFetalHeartChart {
    private ChartScrollListener listener;

    public ADFetalHeartPlayChart(Context context) {
        this(context, null);
    }

    public ADFetalHeartPlayChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADFetalHeartPlayChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getScrollView().setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (listener != null) {
                    listener.onScrollChanged(leftIndex());
                }
            }
        });
        getScrollView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (listener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                    listener.onScrollStopped(leftIndex());
                }
                return false;
            }
        });
    }

    private int leftIndex() {
        return (int) (getScrollView().getScrollX() / getChartLineView().pointWidth());
    }

    public void setData(List<Integer> fhr, List<Integer> toco) {
        getChartLineView().setData(fhr, toco);
    }

    public void setScrollListener(ChartScrollListener listener) {
        this.listener = listener;
    }
}
