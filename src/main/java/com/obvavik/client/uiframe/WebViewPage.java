/*
 * Shows a web page inside the app. initData sets up a WebView with JavaScript on, a client that
 * keeps every link in this view and shows a loading indicator for each page, and a chrome client
 * that turns alerts into dialogs. loadPage then sets the title and loads the URL, and the back
 * button reports code 1 to the callback.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.tool.ViewUtils;

/**
 * 
 * 网页内容显示
 */
public class WebViewPage extends BaseLocationView implements View.OnClickListener{
	private WebView webView;


	public WebViewPage(Context context, BaseFrameParams callback) {
		super(context, callback);
	}
	
	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_webview_content, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
		webView = (WebView) view.findViewById(R.id.webView);
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebPageClient());
		webView.getSettings().setSavePassword(false);
		webView.setWebChromeClient(new JsAlertChromeClient(this));
	}

	
	public void initTitleBar() {
		Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}

	/**
	 * The title is set even when path is null or blank; only a path with non-space characters is
	 * loaded.
	 */
	public void loadPage(String label, String path) {
		((TextView) view.findViewById(R.id.jkx_title_center)).setText(label);
		if (path != null && path.trim().length() > 0) {
			webView.loadUrl(path);
		}
	}
	
	/**
	 * Binds the handler to the back button, not to the title view.
	 */
	public void bindHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn),
				handler);
	};

	private class WebPageClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every navigation in this WebView
			// instead of passing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			ViewUtils.showLoading(context);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			ViewUtils.dismissLoading();
		}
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
