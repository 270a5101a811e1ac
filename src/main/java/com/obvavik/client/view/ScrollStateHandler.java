package com.obvavik.client.view;

import android.os.Handler;
import android.os.Message;

// Re-posts itself while the scroll position keeps changing after the finger is lifted,
// reporting each position to the listener.
class ScrollStateHandler extends Handler {
	final MyScrollView scrollView;

	ScrollStateHandler(MyScrollView view) {
		this.scrollView = view;
	}

	@Override
	public void handleMessage(Message msg) {
		int scrollY = scrollView.getScrollY();

		// Polling ends once two reads 5 ms apart match, as when a fling comes to rest.
		if (scrollView.lastScrollY != scrollY) {
			scrollView.lastScrollY = scrollY;
			scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(), 5);
		}

		// This also runs on the final, unchanged read, so the resting position is delivered.
		if (scrollView.onScrollListener != null) {
			scrollView.onScrollListener.onScroll(scrollY);
		}
	}
}
