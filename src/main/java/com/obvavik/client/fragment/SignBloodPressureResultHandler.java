/*
 * Reports sending (code 335) and deleting (code 345) a blood-pressure result, each carried as a
 * JkxSignResultResponse in a Handler message, and toasts error strings on code 2. Both paths read
 * RESULT the same way: a null response or "0" fails, "1" succeeds, and any other value shows
 * nothing. ViewUtils.dismissLoading runs first for every message.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

/**
 * 血压结果：发送与删除
 */
class SignBloodPressureResultHandler extends Handler {

    final JkxSignBloodPressureResultFragment fragment;

    SignBloodPressureResultHandler(JkxSignBloodPressureResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        JkxSignResultResponse response;
        switch (msg.what) {
            case 335:
                response = (JkxSignResultResponse) msg.obj;
                // A successful send only toasts, and the user stays on the result page.
                if (response == null || "0".equals(response.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "发送失败!", Toast.LENGTH_SHORT);
                } else if ("1".equals(response.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "发送成功", Toast.LENGTH_SHORT);
                }
                break;
            case 345:
                JkxSignResultResponse deleteResponse = (JkxSignResultResponse) msg.obj;
                // A successful delete toasts and then leaves via backOrFinish, while a failed one
                // keeps the page open.
                if (deleteResponse == null || "0".equals(deleteResponse.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "删除失败!", Toast.LENGTH_SHORT);
                } else if ("1".equals(deleteResponse.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT);
                    ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                }
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
        }
    }

}
