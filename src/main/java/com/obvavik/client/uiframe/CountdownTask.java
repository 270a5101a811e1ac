package com.obvavik.client.uiframe;

import android.os.Handler;

/**
 * Counts the verification-code wait down from 60 to 0, one step a second, sending each remaining
 * count as msg.what to the page's CountdownHandler.
 */
class CountdownTask implements Runnable {

    final Handler handler;

    CountdownTask(HealthCardBindFragment page, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            for (int left = 60; left >= 0; left--) {
                handler.sendEmptyMessage(left);
                if (left > 0) {
                    Thread.sleep(1000);
                }
            }
        } catch (InterruptedException e) {
            // Stopped early; the button keeps its last count.
        }
    }
}
