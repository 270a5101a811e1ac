/*
 * Inflates one layout as the page view; when onClick receives the title bar's left button it
 * reports result code 1 with no data to the page callback, and it ignores any other view id.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obvavik.client.R;

public class MaskView extends BaseFrameView implements View.OnClickListener {
	private View maskView;
	public MaskView(Context context, PageCallback cb) {
		super(context, cb);
	}

	@Override
	protected void initViews() {
		view=LayoutInflater.from(context).inflate(R.layout.jkx_mask_view1, null);
	}
	
	@Override
	protected void initData() {
		goBack();
		
		setupListeners();
	}

	private void setupListeners() {
	}
	
	public void goBack() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		default:
			break;
		}
	}
}
