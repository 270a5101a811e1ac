/*
 * Handles the baby detail screen. Code 371 is a successful delete: it shows a toast, has the view
 * publish the current baby, closes the screen, reports "1" to the listener and resets
 * AppState.tempData. Code 1 shows a text toast.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.AppState;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.JkxImmunizationBabyDetailView;

import java.util.HashMap;

class ImmunizationBabyDetailCallback implements WeakHandlers.Callback {
    final JkxImmunizationBabyDetailFragment fragment;

    ImmunizationBabyDetailCallback(JkxImmunizationBabyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        ViewUtils.dismissLoading();
        switch (message.what) {
            case 371:
                ToastUtil.show(this.fragment.getActivity(), "删除宝宝信息成功", 0);
                ((JkxImmunizationBabyDetailView) this.fragment.pageView).publishCurrentBaby();
                ((JkxContentActivity) this.fragment.getActivity()).backOrFinish();
                this.fragment.listener.onResult(null, "1");
                AppState.tempData = new HashMap<>();
                break;
            case 1:
                ToastUtil.show(this.fragment.getActivity(), (String) message.obj, 0);
                break;
        }
    }
}
