/*
 * Handles the add-baby screen. Code 372 fills the view with baby info from the response, and code
 * 373 closes the screen, resets AppState.tempData to a new empty map and reports "1" to the
 * fragment listener. Code 1 shows a text toast, and unknown codes only dismiss the loading
 * indicator.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.AppState;
import com.obvavik.client.rsp.obj.JkxImmunizationAddBabyResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.JkxImmunizationAddBabyView;

import java.util.HashMap;

class ImmunizationAddBabyCallback implements WeakHandlers.Callback {
    final JkxImmunizationAddBabyFragment fragment;

    ImmunizationAddBabyCallback(JkxImmunizationAddBabyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        ViewUtils.dismissLoading();
        JkxImmunizationAddBabyResponse babyResponse;
        switch (message.what) {
            default:
                break;
            case 373:
                ((JkxContentActivity) this.fragment.getActivity()).backOrFinish();
                // tempData is replaced rather than cleared, so any holder of the old map keeps its
                // entries.
                AppState.tempData = new HashMap<>();
                this.fragment.listener.onResult(null, "1");
                break;
            case 372:
                babyResponse = (JkxImmunizationAddBabyResponse) message.obj;
                if (babyResponse != null) {
                    ((JkxImmunizationAddBabyView) this.fragment.pageView).fillBabyInfo(babyResponse);
                }
                break;
            case 1:
                // The duration 0 passed to ToastUtil has the same value as Toast.LENGTH_SHORT.
                ToastUtil.show(this.fragment.getActivity(), (String) message.obj, 0);
                break;

        }
    }
}
