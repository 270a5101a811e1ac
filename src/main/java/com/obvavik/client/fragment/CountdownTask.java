package com.obvavik.client.fragment;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task that posts one countdown tick to the fragment's handler each time it runs. It only
 * reads and changes instance.secondsLeft.
 */
class CountdownTask extends TimerTask {

    final JkxFindPasswordFragmnet instance;

    CountdownTask(JkxFindPasswordFragmnet instance){
        this.instance = instance;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so the value goes through a Message and is handled on
        // handler's thread.
        Message message = Message.obtain(instance.handler);
        message.what = 2;
        // Postfix decrement sends the value before it drops. With secondsLeft at 60, arg1 is 60
        // and the field becomes 59.
        message.arg1 = instance.secondsLeft --;
        message.sendToTarget();
    }
}
