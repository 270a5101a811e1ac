package com.obvavik.client.uiframe;

import android.view.View;

/**
 * Any click sends route 5 through the news view's callback.
 */
class BackClickListener implements View.OnClickListener {
	final JkxNewsView newsView;
	BackClickListener(JkxNewsView newsView) {
		this.newsView=newsView;
	}

	@Override
	public void onClick(View v) {
		newsView.callback.route(5, null);
	}
}
