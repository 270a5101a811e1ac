/*
 * Refreshes the owner's image adapter whenever a message with what = 1 arrives. Other message
 * codes only reach the base Handler.
 */
package com.obvavik.client.uiframe;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final HealthFileInputView owner;

    RefreshHandler(HealthFileInputView healthfileInView){
        owner = healthfileInView;
    }

    @Override
    public void handleMessage(Message msg) {// handle message
        switch (msg.what) {
            case 1:
                owner.imageAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
