/*
 * Runs on the Timer thread and posts a what=3 message to fragment.handler. arg1 gets
 * countdownSeconds before the post-decrement, e.g. 30 is sent and the field becomes 29.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import java.util.TimerTask;

class QRCodeTimerTask extends TimerTask {

    final JkxQRCodeFragmnet fragment;

    QRCodeTimerTask(JkxQRCodeFragmnet fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void run() {
        Message msg = Message.obtain(fragment.handler);
        msg.what = 3;
        msg.arg1 = fragment.countdownSeconds--;
        msg.sendToTarget();
    }
}
