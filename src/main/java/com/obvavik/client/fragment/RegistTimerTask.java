/*
 * Sends a what=3 countdown tick to fragment.handler on each Timer run, with arg1 set to
 * countdownSeconds before its decrement, e.g. 5 is sent and 4 is left.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import java.util.TimerTask;

class RegistTimerTask extends TimerTask {

    final JkxRegistFragment fragment;

    RegistTimerTask(JkxRegistFragment fragmentValue) {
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
