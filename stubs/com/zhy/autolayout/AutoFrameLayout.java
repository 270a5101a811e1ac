package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for AutoLayout's AutoFrameLayout: a plain FrameLayout (sizes are not rescaled). */
public class AutoFrameLayout extends FrameLayout {
	public AutoFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
