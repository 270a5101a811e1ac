/*
 * Builds the page in code rather than from a layout: a white frame with the logo centred inside,
 * and no data to bind.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvavik.client.R;

/**
 * Welcome screen (page 42): the app logo, shown while the start-up data loads.
 */
public class ReportView extends BaseFrameView {

	public ReportView(Context context, BaseFrameParams callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		FrameLayout frame = new FrameLayout(context);
		// The alpha byte FF makes the white opaque.
		frame.setBackgroundColor(0xFFFFFFFF);
		ImageView logo = new ImageView(context);
		logo.setImageResource(R.drawable.ic_logo_app1);
		// WRAP_CONTENT with centre gravity keeps the logo at its own size instead of stretching
		// it.
		frame.addView(logo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		view = frame;
	}

	@Override
	protected void initData() {
	}
}
