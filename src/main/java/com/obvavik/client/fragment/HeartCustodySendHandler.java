/*
 * Handles the result of sending a monitoring record: code 334 carries the send result and code 2
 * an error text. On 334 the soft keyboard is hidden first. Then a null response or RESULT "0"
 * shows a failure toast, while RESULT "1" leaves the screen and shows a success toast.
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

class HeartCustodySendHandler extends Handler {
    final JkxHeartCustodySendToDoctorFragment fragment;

    HeartCustodySendHandler(JkxHeartCustodySendToDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        ViewUtils.dismissLoading();
        JkxSignResultResponse resultResponse;
        switch (message.what) {
            default:
                break;
            case 334:
                resultResponse = (JkxSignResultResponse) message.obj;
                DateUtils2.hideKeyboard(this.fragment.getActivity(),this.fragment.getView());
                if (resultResponse == null) {
                    ToastUtil.show(this.fragment.getActivity(), "发送失败!", Toast.LENGTH_SHORT);
                }else if ("0".equals(resultResponse.getRESULT())) {
                    ToastUtil.show(this.fragment.getActivity(), "发送失败!", Toast.LENGTH_SHORT);
                } else if ("1".equals(resultResponse.getRESULT())) {
                    ((JkxContentActivity) this.fragment.getActivity()).backOrFinish();
                    ToastUtil.show(this.fragment.getActivity(), "发送成功", Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                ToastUtil.show(this.fragment.getActivity(), (String) message.obj, Toast.LENGTH_SHORT);
                break;

        }
    }
}
