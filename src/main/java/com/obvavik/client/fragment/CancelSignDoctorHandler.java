/*
 * Drives the cancel-signing screen. Code 9000 makes the CancelSignDoctorView load the cancel
 * reasons, code 316 hands the reason list to showReasons, and code 317 carries the result of the
 * cancel request. Code 2 toasts its String payload, and the loading indicator is dismissed for
 * every message.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxCancelSignReasonResponseList;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.CancelSignDoctorView;

class CancelSignDoctorHandler extends Handler {

    final JkxCancelSignDoctorFragment fragment;

    CancelSignDoctorHandler(JkxCancelSignDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 9000:
                ((CancelSignDoctorView) fragment.pageView).loadReasons();
                break;
            case 316:
                // 解约原因列表
                JkxCancelSignReasonResponseList response = (JkxCancelSignReasonResponseList) msg.obj;
                ((CancelSignDoctorView) fragment.pageView).showReasons(response.getmList());
                break;
            case 317:
                // 解约
                JkxSignResultResponse response1 = (JkxSignResultResponse) msg.obj;
                // A null reply is reported as a failure, and this break leaves the switch early.
                if (null == response1) {
                    ToastUtil.show(fragment.getActivity(), "解约失败!", Toast.LENGTH_SHORT);
                    break;
                }
                // RESULT "0" shows a failure toast and "1" counts as success; any other value,
                // including null, shows nothing.
                if ("0".equals(response1.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "解约失败!", Toast.LENGTH_SHORT);
                } else if ("1".equals(response1.getRESULT())) {
                    // 解约成功，返回
                    ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                    ((CancelSignDoctorView) fragment.pageView).submitCancel(fragment.listener);
                    // The success toast comes after backOrFinish and after submitCancel has
                    // received the fragment's listener.
                    ToastUtil.show(fragment.getActivity(), "解约成功!", Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
