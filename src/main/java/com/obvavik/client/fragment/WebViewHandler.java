/*
 * On a 9000 message it loads the fragment's stored title and URL into the web page view, then
 * clears both fields, so a later 9000 passes null for each.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;

import com.obvavik.client.uiframe.WebViewPage;

class WebViewHandler extends Handler {
	final JkxWebViewFragment fragment;

	WebViewHandler(JkxWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 9000:
			((WebViewPage) fragment.pageView).loadPage(fragment.title,
					fragment.url);
			fragment.url = null;
			fragment.title = null;
			break;
		}
	}
}
