/*
 * Each countdown tick posts a code 3 message to the fragment's handler with the current seconds
 * value, then decrements the field.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import java.util.TimerTask;

class HealthyOpenedTimerTask extends TimerTask {
    final JkxHealthyImmediatelyOpenedFragment fragment;

    HealthyOpenedTimerTask(JkxHealthyImmediatelyOpenedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message message = Message.obtain(fragment.messageHandler);
        message.what = 3;
        // Post-decrement: with 60 seconds left, the message carries 60 and the field becomes 59.
        message.arg1 = fragment.countdownSeconds--;
        message.sendToTarget();
    }
}
