/*
 * Reports the outcome of adding a blood-sugar record via WeakHandlers.Callback.onMessage. Code 1
 * toasts success and leaves the page, and code 2 toasts the error string.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

class SignAddBloodSugarCallback implements WeakHandlers.Callback {

    final JkxSignAddBloodSugarPressureRecordFragment fragment;

    SignAddBloodSugarCallback(JkxSignAddBloodSugarPressureRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            // msg.obj is not read here, so any code-1 message counts as success.
            case 1:
                ToastUtil.show(fragment.getActivity(), "血糖记录添加成功!", Toast.LENGTH_SHORT);
                ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
        }
    }

}
