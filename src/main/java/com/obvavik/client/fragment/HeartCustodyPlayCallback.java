/*
 * Hands code 1 results, a child query response, to FetalHeartCheckPage.onChildResponse after
 * dismissing the loading indicator. The switch has no other cases, so all other codes do nothing
 * more.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxQueryBrChildResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.FetalHeartCheckPage;

class HeartCustodyPlayCallback implements WeakHandlers.Callback {
    final JkxHeartCustodyPlayFragment fragment;

    HeartCustodyPlayCallback(JkxHeartCustodyPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        ViewUtils.dismissLoading();
        switch (message.what) {

            case 1:
                // obj is cast and passed on without a null check.
                JkxQueryBrChildResponse childResponse = (JkxQueryBrChildResponse) message.obj;
                ((FetalHeartCheckPage) this.fragment.pageView).onChildResponse(childResponse);
                break;

        }
    }
}
