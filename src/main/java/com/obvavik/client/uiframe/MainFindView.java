/*
 * Shows the discover page in a WebView. initViews inflates the layout and initData then configures
 * the WebView found in it, so initViews must run first and loadUrl works only after both. Link
 * clicks stay in the same WebView, a shared loading indicator is shown at each page start and
 * dismissed at each finish, and script alerts become native dialogs. sendDiscoverRequest does not
 * fetch anything itself; it hands a new FindPageRequest to the page callback with code 1.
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
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.FindPageRequest;
import com.obvavik.client.tool.ViewUtils;

/**
 * 发现页面视图
 */
public class MainFindView extends BaseFrameView
{
    /**
     * Assigned in setupWebView; calling loadUrl before initData has run would find it still null.
     */
    private WebView webView;

    public MainFindView(Context context, PageCallback callback)
    {
        super(context, callback);
    }

    @Override
    protected void initViews()
    {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_find_view, null);
    }

    @Override
    protected void initData()
    {
        setupWebView();
    }

    public void bindTitleHandler(Handler handler)
    {
        // Attaches the handler to the title's center view through ViewUtils; view must already be
        // inflated by initViews.
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * JavaScript is enabled so the page's alert() calls reach DiscoverJsAlertChromeClient, which shows
     * them as native dialogs.
     */
    private void setupWebView()
    {
        webView = (WebView)view.findViewById(R.id.webview);
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 禁止缓存密码
        webSettings.setSavePassword(false);
        webView.setWebViewClient(new DiscoverWebViewClient());
        webView.setWebChromeClient(new DiscoverJsAlertChromeClient(this));
    }

    public void setTitleDiscover()
    {
        TextView titleView = (TextView)view.findViewById(R.id.jkx_title_center);
        titleView.setText("发现");
    }

    public void loadUrl(String url)
    {
        webView.loadUrl(url);
    }

    /// Handlers -----------------------------------------------

    private class DiscoverWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Loading the URL in this same view and returning true keeps navigation inside the
            // page instead of handing links to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            // Each page start shows the loading indicator; onPageFinished below dismisses it, so
            // the two calls stay paired per load.
            ViewUtils.showLoading(context);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            ViewUtils.dismissLoading();
        }
    }

    /// Callbacks ---------------------------------------------

    public void sendDiscoverRequest()
    {
        FindPageRequest req = new FindPageRequest();
        // Code 1 asks the host to send the request; the view only builds an empty FindPageRequest.
        callback.onPageResult(1, req);
    }
}
