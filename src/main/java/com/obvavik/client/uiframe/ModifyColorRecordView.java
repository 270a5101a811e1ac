/*
 * A fetal heart recording chart that differs from its parent only in its layout resource. All
 * three constructors pass straight through to the parent.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.util.AttributeSet;

import com.obvavik.client.R;
import com.daltalix.chart.ADFetalHeartChart;

/**
 * 描述：使用修改颜色后的波形录制布局
 */

public class ModifyColorRecordView extends ADFetalHeartChart {

	public ModifyColorRecordView(Context context) {
		super(context);
	}

	public ModifyColorRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModifyColorRecordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutId() {
		// The only override: this layout id replaces the one the parent chart returns.
		return R.layout.view_change_color_r_c;
	}


}
