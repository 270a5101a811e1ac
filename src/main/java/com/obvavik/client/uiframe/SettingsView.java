/*
 * Builds the settings screen and turns each tap into a numbered page result for the host callback.
 * Only the about entry sends data with it. initData looks everything up in the view that initViews
 * inflates, so it has to run after initViews.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.net.NetManager2;

/**
 * 设置 (page 101). Codes: 1 log out, 2 back, 3 change password, 4 feature guide, 5 about page
 * (a Bundle with "title" and "url").
 */
public class SettingsView extends BaseFrameView implements View.OnClickListener {

	/**
	 * Kept so setVersion can write to it later; it stays null until initData has run, so
	 * setVersion must come after initData.
	 */
	private TextView versionText;

	public SettingsView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_my_set_view, null);
	}

	@Override
	protected void initData() {
		Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		((TextView) view.findViewById(R.id.jkx_title_center)).setText("设置");

		((TextView) view.findViewById(R.id.set_modify_password)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.set_guide)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.set_about)).setOnClickListener(this);
		((Button) view.findViewById(R.id.set_logout)).setOnClickListener(this);
		versionText = (TextView) view.findViewById(R.id.set_version);
	}

	public void setVersion(String version) {
		// Adds a leading V, so "2.1" shows as "V2.1".
		versionText.setText("V" + version);
	}

	@Override
	public void onClick(View v) {
		// Taps on any other id fall through to default and send nothing.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(2, null);
			break;
		case R.id.set_modify_password:
			callback.onPageResult(3, null);
			break;
		case R.id.set_guide:
			callback.onPageResult(4, null);
			break;
		case R.id.set_about:
			Bundle bundle = new Bundle();
			bundle.putString("title", "关于我们");
			// The address is NetManager2.baseUrl with about.jsp appended, so it follows whatever
			// server base that field holds when tapped.
			bundle.putString("url", NetManager2.baseUrl + "about.jsp");
			callback.onPageResult(5, bundle);
			break;
		case R.id.set_logout:
			callback.onPageResult(1, null);
			break;
		default:
			break;
		}
	}
}
