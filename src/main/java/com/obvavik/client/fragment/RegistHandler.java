/*
 * Drives the registration page's validate-code button and login step. Code 106 starts the
 * countdown, and 3 is a tick from RegistTimerTask that writes arg1 onto the button. Code 105
 * submits the login, and 2 toasts an error. Loading is dismissed inside cases 2, 105 and 106,
 * never on ticks.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.RegisterView;

class RegistHandler extends Handler {

    final JkxRegistFragment fragment;

    RegistHandler(JkxRegistFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 2: {

                ViewUtils.dismissLoading();

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                // An error whose arg1 is 106 resets the validate-code button; other errors leave
                // it as it is.
                if (msg.arg1 == 106) {

                    ((RegisterView) fragment.pageView).resetValidateCodeButton();
                }

                break;
            }
            case 3: {

                ((RegisterView) fragment.pageView).setValidateButtonText(String.valueOf(msg.arg1));

                // The countdown ends at 0: the timer is cancelled and the button reset, e.g. ticks
                // 2, 1 and 0 end on the third.
                if (msg.arg1 == 0 && fragment.countdownTimer != null) {

                    fragment.countdownTimer.cancel();

                    ((RegisterView) fragment.pageView).resetValidateCodeButton();
                }

                break;
            }
            case 106: {

                fragment.startCountdown();

                ViewUtils.dismissLoading();

                break;
            }
            case 105: {

                ViewUtils.dismissLoading();

                ((RegisterView) fragment.pageView).submitLogin();

                break;
            }
        }
    }
}
