package com.obvavik.client.uiframe;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Closes a JavaScript alert by confirming its JsResult.
 */
class JsAlertClickListener2 implements DialogInterface.OnClickListener
{
    final JsAlertChromeClient2 chromeClient;
    final JsResult result;

    JsAlertClickListener2(JsAlertChromeClient2 chromeClient, JsResult result)
    {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Confirming lets the page script that is blocked in alert() continue.
        result.confirm();
    }
}
