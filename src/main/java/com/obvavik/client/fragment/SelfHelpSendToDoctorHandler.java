/*
 * Reacts to the result of sending a record to a doctor, posted as a Handler message. Code 334
 * carries a JkxSignResultResponse whose RESULT decides between a failure toast and leaving the
 * screen with a success toast. Code 2 toasts an error string. ViewUtils.dismissLoading runs for
 * every message.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

/**
 * 发送给医生
 */
class SelfHelpSendToDoctorHandler extends Handler {

    final JkxSelfHelpSendToDoctorFragment fragment;

    SelfHelpSendToDoctorHandler(JkxSelfHelpSendToDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 334:
                // The keyboard is hidden for every code-334 message before the response is
                // checked, so it also goes away on failure.
                DateUtils2.hideKeyboard(fragment.getActivity(), fragment.getView());
                JkxSignResultResponse deleteResponse = (JkxSignResultResponse) msg.obj;
                if (deleteResponse == null) {
                    ToastUtil.show(fragment.getActivity(), "发送失败!", Toast.LENGTH_SHORT);
                    break;
                }
                // RESULT "0" fails, and "1" succeeds, calling backOrFinish before the toast. Any
                // other value, null included, shows nothing and keeps the page open.
                if ("0".equals(deleteResponse.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "发送失败!", Toast.LENGTH_SHORT);
                } else if ("1".equals(deleteResponse.getRESULT())) {
                    ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                    ToastUtil.show(fragment.getActivity(), "发送成功", Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
        }
    }
}
