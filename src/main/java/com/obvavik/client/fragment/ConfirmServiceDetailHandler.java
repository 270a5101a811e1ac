/*
 * Receives confirm-service results through the WeakHandlers.Callback onMessage method instead of
 * extending Handler, and dismisses the loading indicator first. A response whose RESULT is "1"
 * shows a success toast and leaves the screen, while code 2 toasts the text in msg.obj.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.rsp.obj.JkxConfirmServiceResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

class ConfirmServiceDetailHandler implements WeakHandlers.Callback{
    final JkxConfirmServiceFragment fragment;

    ConfirmServiceDetailHandler(JkxConfirmServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case BaseRequest.CONFIRM_SERVICE:
                JkxConfirmServiceResponse orderRes = (JkxConfirmServiceResponse) msg.obj;
                // A null response, or any other RESULT including "0", gives no feedback beyond the
                // dismissed loading indicator.
                if (orderRes != null && "1".equals(orderRes.getRESULT())) {
                    Toast.makeText(fragment.getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
                    ((JkxContentActivity)fragment.getActivity()).backOrFinish();
                }
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
        }
    }
}
