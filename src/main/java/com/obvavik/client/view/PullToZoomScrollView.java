package com.obvavik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scroll view that reports its scroll offset like MySelfScrollView and, when pulled down while at
 * the top, enlarges its first inner view (the page's header picture) until the finger lifts.
 */
public class PullToZoomScrollView extends MySelfScrollView {

    /** Y where the pull at the top began, or -1. */
    private float pullStartY = -1;

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View zoomView = getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) getChildAt(0)).getChildCount() > 0 ? ((ViewGroup) getChildAt(0)).getChildAt(0) : null;
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0 && pullStartY < 0) {
                    pullStartY = ev.getY();
                }
                float pull = pullStartY < 0 ? 0 : ev.getY() - pullStartY;
                if (pull > 0 && zoomView.getHeight() > 0) {
                    // Grows by half the pull, spread over the view's height.
                    float scale = 1 + pull / 2 / zoomView.getHeight();
                    zoomView.setPivotY(0);
                    zoomView.setScaleX(scale);
                    zoomView.setScaleY(scale);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                zoomView.animate().scaleX(1).scaleY(1).setDuration(200).start();
                break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
