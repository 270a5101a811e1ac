/*
 * Drives the card opening screen. Code 106 starts the fragment's countdown, code 3 messages from
 * the countdown timer update the validate button text, and 413 carries the open result. A 413
 * RESULT of "1" closes the screen and reports "open_card_success" to the fragment listener; any
 * other value shows a failure toast. Code 1 shows a text toast.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxHealthyImmediatelyOpenedResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.JkxHealthyImmediatelyOpenedView;

class HealthyImmediatelyOpenedCallback implements WeakHandlers.Callback {
    final JkxHealthyImmediatelyOpenedFragment fragment;

    HealthyImmediatelyOpenedCallback(JkxHealthyImmediatelyOpenedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        ViewUtils.dismissLoading();
        JkxHealthyImmediatelyOpenedResponse openResponse;
        switch (message.what) {
            case 1:
                String msgText = (String) message.obj;
                Toast.makeText(this.fragment.getActivity(), msgText, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // arg1 holds the remaining countdown seconds
                ((JkxHealthyImmediatelyOpenedView) this.fragment.pageView).setValidateButtonText(String.valueOf(message.arg1));
                // When arg1 reaches 0 the button text is still set to "0" first, then the timer is
                // cancelled and the button reset. The null check covers a timer that was never
                // started.
                if (message.arg1 == 0 && this.fragment.countdownTimer != null) {
                    this.fragment.countdownTimer.cancel();
                    ((JkxHealthyImmediatelyOpenedView) this.fragment.pageView).resetValidateButton();
                }
                break;
            case 106:
                this.fragment.startCountdown();
                ViewUtils.dismissLoading();
                break;
            case 413:
                openResponse = (JkxHealthyImmediatelyOpenedResponse) message.obj;
                if ("1".equals(openResponse.getRESULT())) {
                    ((JkxContentActivity) this.fragment.getActivity()).backOrFinish();
                    this.fragment.listener.onResult(null, "open_card_success");
                    break;
                } else {
                    ToastUtil.show(this.fragment.getActivity(),
                            "开卡失败", Toast.LENGTH_SHORT);
                    break;
                }
        }
    }
}
