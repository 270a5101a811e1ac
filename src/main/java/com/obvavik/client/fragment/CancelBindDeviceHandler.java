/*
 * Handles the reply to unbinding a device. On code 1, a RESULT of "1" shows a success toast and
 * goes back or finishes, while a null response or any other RESULT shows a failure toast. Code 2
 * toasts its String payload, and the loading indicator is dismissed first.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxUnbindResponse;
import com.obvavik.client.tool.ViewUtils;

class CancelBindDeviceHandler extends Handler {

    final JkxCancelBindDeviceFragment fragment;

    CancelBindDeviceHandler(JkxCancelBindDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                // 解绑
                JkxUnbindResponse response = (JkxUnbindResponse) msg.obj;
                // A null response and a null RESULT both fall into the failure branch, because the
                // literal is compared first.
                if (response != null && "1".equals(response.getRESULT())) {
                    Toast.makeText(fragment.getActivity(), "成功解除绑定", Toast.LENGTH_SHORT)
                            .show();
                    ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                } else {
                    Toast.makeText(fragment.getActivity(), "解除绑定失败", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 2:
                Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
