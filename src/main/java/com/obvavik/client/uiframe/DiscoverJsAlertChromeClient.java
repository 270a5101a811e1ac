/*
 * Routes JavaScript alert() calls from the discover WebView to a native AlertDialog built on the
 * owning page's context. The dialog cannot be cancelled, so the script stays paused until OK is
 * pressed and DiscoverJsAlertClickListener confirms the result.
 */
package com.obvavik.client.uiframe;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 *  Js的Alert在对话框上显示
 */
class DiscoverJsAlertChromeClient extends WebChromeClient
{
    final MainFindView discoverPage;

    DiscoverJsAlertChromeClient(MainFindView discoverPage)
    {
        super();
        this.discoverPage = discoverPage;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result)
    {
        new AlertDialog.Builder(discoverPage.context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, new DiscoverJsAlertClickListener(this, result))
            .setCancelable(false)
            .create()
            .show();

        // Returning true tells WebView the alert is handled here, so it waits for result.confirm()
        // instead of showing its own dialog.
        return true;
    }
}
