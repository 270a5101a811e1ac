/*
 * Drives the bind screen's code button from countdown messages: each message's what value becomes
 * the label with the button disabled, until a value below one restores a clickable retry label.
 */
package com.obvavik.client.uiframe;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final HealthCardBindFragment outer;

    CountdownHandler(HealthCardBindFragment outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        outer.fetchCodeButton.setText("" + msg.what);
        outer.fetchCodeButton.setEnabled(false);
        if (msg.what < 1) {
            outer.fetchCodeButton.setText("重新获取");
            outer.fetchCodeButton.setEnabled(true);
        }
        super.handleMessage(msg);
    }
}
