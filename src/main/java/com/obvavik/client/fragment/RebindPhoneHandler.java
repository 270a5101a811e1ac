/*
 * Runs the phone rebinding flow for JkxRebindPhoneFragment. Code 1 dismisses loading and toasts
 * msg.obj. Code 2 is a countdown tick, as sent by RebindPhoneTimerTask, that writes arg1 onto one
 * of two buttons. Code 3 dismisses loading and branches on arg1 to start the countdown or move
 * between steps. Throughout, fragment.resendEnabled chooses between the checkout button and the
 * bind button.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.PhoneBindPage;

class RebindPhoneHandler extends Handler {

    final JkxRebindPhoneFragment fragment;

    RebindPhoneHandler(JkxRebindPhoneFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        // Loading is dismissed inside each case rather than up front, so countdown ticks under
        // code 2 leave it untouched.
        switch (msg.what) {
            case 1: {

                ViewUtils.dismissLoading();

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
            case 2: {

                if (fragment.resendEnabled) {

                    ((PhoneBindPage) fragment.pageView).setCheckoutButtonText(String.valueOf(msg.arg1));

                } else {

                    ((PhoneBindPage) fragment.pageView).setBindButtonText(String.valueOf(msg.arg1));
                }

                // At 0 the timer is cancelled and the active button reset; the null check covers a
                // tick that arrives when no timer is set. For example, ticks 3, 2, 1 and 0 end on
                // the fourth.
                if (msg.arg1 == 0 && fragment.countdownTimer != null) {

                    fragment.countdownTimer.cancel();

                    if (fragment.resendEnabled) {

                        ((PhoneBindPage) fragment.pageView).resetCheckoutButton();

                    } else {

                        ((PhoneBindPage) fragment.pageView).resetBindButton();
                    }
                }

                break;
            }
            case 3: {

                ViewUtils.dismissLoading();

                switch (msg.arg1) {
                    case 106: {

                        fragment.startCountdown();

                        if (fragment.resendEnabled) {

                            ((PhoneBindPage) fragment.pageView).disableCheckoutButton();

                        } else {

                            ((PhoneBindPage) fragment.pageView).disableBindButton();
                        }

                        break;
                    }
                    // resendEnabled becomes false here, so later ticks and 106 results target the
                    // bind button instead of the checkout button.
                    case 133: {

                        fragment.countdownTimer.cancel();

                        fragment.resendEnabled = false;

                        ((PhoneBindPage) fragment.pageView).showChangePhoneStep();

                        break;
                    }
                    case 134: {

                        fragment.countdownTimer.cancel();

                        ((PhoneBindPage) fragment.pageView).finishBinding();

                        break;
                    }
                }

                break;
            }
        }
    }
}
