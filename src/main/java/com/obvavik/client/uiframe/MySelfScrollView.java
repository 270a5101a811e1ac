/*
 * A scroll view that reports its vertical offset to one optional listener after every scroll
 * change, so other code can follow how far the content has moved.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MySelfScrollView extends ScrollView {
	private OnScrollChangedListener scrollListener;
	
	public void setScrollListener(OnScrollChangedListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	
	public MySelfScrollView(Context context) {
		super(context);
	}

	public MySelfScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
	public MySelfScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The horizontal offsets are dropped, and a null listener just means no report; scrolling
		// to 240px sends onScrolled(240).
		if (scrollListener != null) {
			scrollListener.onScrolled(t);
		}
	}
	
	/**
	 * 滚动回调接口
	 *
	 */
	public interface OnScrollChangedListener {
		public void onScrolled(int y);
	}
	
}
