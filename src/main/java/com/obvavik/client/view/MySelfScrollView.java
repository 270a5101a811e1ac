/*
 * A ScrollView that passes each change of its vertical scroll offset to one listener, whatever
 * caused it: dragging, flinging or scrolling from code. It hooks onScrollChanged instead of touch
 * events, so no polling is needed.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MySelfScrollView extends ScrollView {
    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public interface OnScrollListener {
        void onScroll(int scrolly);
    }

    public MySelfScrollView(Context context) {
        super(context);
    }

    public MySelfScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySelfScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Only the new top offset t is passed; the horizontal and old values are dropped.
            listener.onScroll(t);
        }
    }
}
