/*
 * Confirms a pending JavaScript alert when the dialog's OK button is pressed, so the WebView can
 * resume the script that called alert().
 */
package com.obvavik.client.uiframe;

import android.content.DialogInterface;
import android.webkit.JsResult;

class DiscoverJsAlertClickListener implements DialogInterface.OnClickListener
{
    final DiscoverJsAlertChromeClient chromeClient;
    final JsResult result;

    DiscoverJsAlertClickListener(DiscoverJsAlertChromeClient chromeClient, JsResult result)
    {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Until confirm() runs, the page's script stays blocked on the alert.
        result.confirm();
    }
}
