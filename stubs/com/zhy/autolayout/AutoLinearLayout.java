package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for AutoLayout's AutoLinearLayout: a plain LinearLayout (sizes are not rescaled). */
public class AutoLinearLayout extends LinearLayout {
	public AutoLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
