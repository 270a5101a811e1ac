/*
 * A fetal heart playback chart that differs from its parent only in its layout resource. All three
 * constructors pass straight through to the parent.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.util.AttributeSet;

import com.obvavik.client.R;
import com.daltalix.chart.ADFetalHeartPlayChart;

/**
 * 描述：使用修改颜色后的波形播放布局
 */

public class ModifyColorPlayView extends ADFetalHeartPlayChart{
	public ModifyColorPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ModifyColorPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModifyColorPlayView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		// The only override: this layout id replaces the one the parent chart returns.
		return R.layout.view_change_color_r_p;
	}


}
