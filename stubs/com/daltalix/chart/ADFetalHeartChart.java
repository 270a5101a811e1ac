package com.daltalix.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for the chart SDK's recording chart: a horizontally scrolling FHRAndTocoChartLineView,
 * drawn over the layout getLayoutId() names when a subclass gives one (the stand-in has no layout
 * of its own).
 */
public class ADFetalHeartChart extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FHRAndTocoChartLineView lineView;

    public ADFetalHeartChart(Context context) {
        this(context, null);
    }

    public ADFetalHeartChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADFetalHeartChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        scrollView = new HorizontalScrollView(context);
        scrollView.setFillViewport(true);
        lineView = new FHRAndTocoChartLineView(context);
        scrollView.addView(lineView);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The layout drawn under the chart, or 0 for none. */
    protected int getLayoutId() {
        return 0;
    }

    public FHRAndTocoChartLineView getChartLineView() {
        return lineView;
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    public void setTocoVisible(boolean visible) {
        lineView.setTocoVisible(visible);
    }
}
