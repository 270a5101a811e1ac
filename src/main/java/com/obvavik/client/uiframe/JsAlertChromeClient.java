/*
 * Answers a page's JavaScript alert with a native dialog that has only an OK button and cannot be
 * cancelled, so the script resumes only after OK confirms the JsResult.
 */
package com.obvavik.client.uiframe;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JsAlertChromeClient extends WebChromeClient {
	final WebViewPage page;

	JsAlertChromeClient(WebViewPage webViewPage) {
		this.page = webViewPage;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		new AlertDialog.Builder(page.context).setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new JsAlertClickListener(this, result))
				.setCancelable(false).create().show();
		// Returning true tells the WebView the alert is handled here, so it shows no dialog of its
		// own.
		return true;
	}

}
