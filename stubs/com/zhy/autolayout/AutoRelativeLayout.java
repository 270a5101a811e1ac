package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Stand-in for AutoLayout's AutoRelativeLayout: a plain RelativeLayout (sizes are not rescaled). */
public class AutoRelativeLayout extends RelativeLayout {
	public AutoRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
