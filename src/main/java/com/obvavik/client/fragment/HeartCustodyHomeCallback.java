/*
 * Forwards code 1 results, a JkxQueryBrChildResponse, to BluetoothHeartCheckPage.showWaitTip;
 * every other code only dismisses the loading indicator.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxQueryBrChildResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.BluetoothHeartCheckPage;

class HeartCustodyHomeCallback implements WeakHandlers.Callback {
    final JkxHeartCustodyHomePageFragment fragment;

    HeartCustodyHomeCallback(JkxHeartCustodyHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        ViewUtils.dismissLoading();
        switch (message.what) {

            case 1:
                // The response is passed on without a null check, so showWaitTip receives whatever
                // obj holds, including null.
                JkxQueryBrChildResponse childResponse = (JkxQueryBrChildResponse) message.obj;
                ((BluetoothHeartCheckPage) this.fragment.pageView).showWaitTip(childResponse);
                break;
            default:
                break;
        }
    }
}
