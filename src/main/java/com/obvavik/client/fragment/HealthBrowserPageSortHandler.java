/*
 * Handles messages for the health-record sort fragment on the handler's thread. Every message
 * closes the loading dialog, and only code 9000 does more, calling reset on the HealthSortPage.
 * Other codes stop once the dialog is closed.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;

import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HealthSortPage;

class HealthBrowserPageSortHandler extends Handler {

    final JkxHealthBrowserPageSortFragment instance;

    HealthBrowserPageSortHandler(JkxHealthBrowserPageSortFragment instance){
        this.instance = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch(msg.what){
            case 9000: {
                ((HealthSortPage) instance.pageView).reset();
                break;
            }
            default:
                break;
        }
    }
}
