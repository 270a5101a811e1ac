/*
 * Handles QR code fragment messages on this Handler's Looper thread. Code 1 toasts msg.obj, and
 * code 3, the code QRCodeTimerTask sends to fragment.handler, requests a fresh QR code.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

class QRCodeHandler extends Handler {

    final JkxQRCodeFragmnet fragment;

    QRCodeHandler(JkxQRCodeFragmnet fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 1: {

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
            case 3: {
            	
            	// A null countdownTimer skips the request; the tick value in arg1 is not read
            	// here.
            	if (fragment.countdownTimer != null) {
                	
                	fragment.requestQrCode();
                }
            	
            	break;
            }
        }
    }
}
