/*
 * Shows the result of adding a blood-pressure record, posted as a Handler message. Code 1 carries
 * a JkxSignResultResponse, and code 2 carries an error string to toast. ViewUtils.dismissLoading
 * runs first for every message.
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
 * 添加血压记录
 */
class SignAddBloodPressureHandler extends Handler {

    final JkxSignAddBloodPressureRecordFragment fragment;

    SignAddBloodPressureHandler(JkxSignAddBloodPressureRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        JkxSignResultResponse response;
        switch (msg.what) {
            case 1:
                response = (JkxSignResultResponse) msg.obj;
                // A null response or RESULT "0" means failure. "1" toasts success and then leaves
                // via backOrFinish. Any other value, such as "2", shows nothing, and the page
                // stays open.
                if (response == null || "0".equals(response.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "添加失败!", Toast.LENGTH_SHORT);
                } else if ("1".equals(response.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "添加成功", Toast.LENGTH_SHORT);
                    ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                }
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
        }
    }
}
