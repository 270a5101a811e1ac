/*
 * Shows one of three fixed terms texts under a title bar with a back button. showTermsType picks
 * which text is shown.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;

public class RegistTermsPage extends BaseFrameView implements
		View.OnClickListener {
	public RegistTermsPage(Context context, PageCallback pageCallback) {
		super(context, pageCallback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_regist_terms_view, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
	}

	public void showTermsType(int type) {

		TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
		TextView content = (TextView) view.findViewById(R.id.tx_sm);
		// Types 1, 2 and 3 each set a matching title and body string. Any other value leaves both
		// views as they were.
		switch (type) {
		case 1:
			title.setText(R.string.regist_term_title);
			content.setText(R.string.regist_term);
			break;
		case 2:
			title.setText(R.string.regist_term_title_mz);
			content.setText(R.string.mz_sm);
			break;
		case 3:
			title.setText(R.string.sign_terms_title);
			content.setText(R.string.sign_terms_conent);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// Result code 1 with no data reports the back button to the callback.
			callback.onPageResult(1, null);
			break;
		}
	}

	public void initTitleBar() {
		Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		// initData calls this, so view must already have been inflated by initViews.
		backBtn.setBackgroundResource(R.drawable.bt_back);
	}
}
