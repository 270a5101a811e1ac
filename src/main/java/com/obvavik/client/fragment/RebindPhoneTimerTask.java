/*
 * Posts a what=2 tick to fragment.handler from the Timer thread. arg1 takes countdownSeconds
 * before the decrement, e.g. 10 is sent and the field becomes 9.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import java.util.TimerTask;

class RebindPhoneTimerTask extends TimerTask {

    final JkxRebindPhoneFragment fragment;

    RebindPhoneTimerTask(JkxRebindPhoneFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void run() {
        Message msg = Message.obtain(fragment.handler);
        msg.what = 2;
        msg.arg1 = fragment.countdownSeconds--;
        msg.sendToTarget();
    }
}
