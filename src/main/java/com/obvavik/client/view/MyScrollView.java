/*
 * A ScrollView that reports its vertical offset to a listener while it is touched and, after the
 * finger lifts, through ScrollStateHandler, which keeps reading getScrollY until it stops
 * changing. lastScrollY is the state both share: onTouchEvent records it, and the handler compares
 * against it and updates it.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	public interface OnScrollListener {
		void onScroll(int scrollY);
	}

	OnScrollListener onScrollListener;
	int lastScrollY;
	Handler handler = new ScrollStateHandler(this);

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public MyScrollView(Context context) {
		super(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.onScrollListener = listener;
	}

	// Reports the current scroll position; on release, keeps polling until scrolling stops
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onScrollListener != null) {
			// Storing the offset here gives the first delayed check a baseline, so the handler
			// keeps polling only if the view has moved since release.
			onScrollListener.onScroll(lastScrollY = this.getScrollY());
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// The first check runs 20 ms after release, and the handler re-posts every 5 ms while
			// the offset still changes.
			handler.sendMessageDelayed(handler.obtainMessage(), 20);
			break;
		}
		return super.onTouchEvent(ev);
	}

}
