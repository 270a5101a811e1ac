/*
 * Shows a static version-information screen whose only action is the back button, which reports
 * code 1 to the host callback.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;

/**
 * 
 * 版本信息页面
 */

public class VersionInfoPage extends BaseLocationView implements
		View.OnClickListener {

	public VersionInfoPage(Context context, BaseFrameParams callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_version_info,
				null);
	}

	@Override
	protected void initData() {
		initTitleBar();
	}

	/**
	 * Needs the layout from initViews, since it finds the back button and title inside view; the
	 * title text comes from a string resource.
	 */
	public void initTitleBar() {
		Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		((TextView) view.findViewById(R.id.jkx_title_center)).setText(R.string.jkx_version_info);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		}

	}

}
