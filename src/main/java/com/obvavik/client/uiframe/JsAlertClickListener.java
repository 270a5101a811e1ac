/*
 * Confirms the JsResult of a JavaScript alert when the dialog's OK button is pressed, which
 * releases the script blocked on that alert.
 */
package com.obvavik.client.uiframe;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertClickListener implements android.content.DialogInterface.OnClickListener{
	final JsAlertChromeClient chromeClient;
	final JsResult result;

	JsAlertClickListener(JsAlertChromeClient jsAlertChromeClient, JsResult result2) {
		this.chromeClient = jsAlertChromeClient;
		this.result = result2;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
