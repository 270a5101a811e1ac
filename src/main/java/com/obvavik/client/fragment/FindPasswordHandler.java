/*
 * Handles the password recovery flow on FindPasswordPage. A 106 reply disables the code button and
 * starts the fragment's countdown, whose ticks come back as what 2 with the seconds left in arg1.
 * 107 shows success, and 1 shows an error string.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;

import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.FindPasswordPage;

class FindPasswordHandler extends Handler {
    final JkxFindPasswordFragmnet fragment;

    FindPasswordHandler(JkxFindPasswordFragmnet fragment) { this.fragment = fragment; }

    @Override
    public void handleMessage(Message msg) {
        // Loading is dismissed inside each case rather than before the switch, so countdown ticks
        // (what 2) leave the indicator alone.
        switch (msg.what){
            case 1: {
                ViewUtils.dismissLoading();
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            }
            case 106: {
                ((FindPasswordPage) fragment.pageView).disableCodeButton();
                // The button is disabled before the countdown starts, so it cannot be pressed
                // again while the ticks run.
                fragment.startCountdown();
                ViewUtils.dismissLoading();
                break;
            }
            case 107: {
                ViewUtils.dismissLoading();
                ((FindPasswordPage) fragment.pageView).showSuccess();
                break;
            }
            case 2 :
                // arg1 holds the seconds left on the countdown
                ((FindPasswordPage) fragment.pageView).setCodeButtonText(String.valueOf(msg.arg1));
                // At zero the timer is cancelled, if one is set, and the button is re-enabled with
                // retry text that overwrites the "0" just written; a tick with arg1 = 3 only shows
                // "3".
                if (msg.arg1 == 0 && fragment.countdownTimer != null) {
                    fragment.countdownTimer.cancel();
                    ((FindPasswordPage) fragment.pageView).setCodeButtonText("重新获取");
                    ((FindPasswordPage) fragment.pageView).setCodeButtonEnabled(true);
                }
                break;
        }

    }
}
