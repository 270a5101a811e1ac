/*
 * Dismisses the loading indicator on every message for the bind-finish fragment and shows code 2's
 * String payload as a short toast; any other code does nothing more.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.tool.ViewUtils;

class BindDeviceFinishHandler extends Handler {

    final JkxBindDeviceFinishFragment fragment;

    BindDeviceFinishHandler(JkxBindDeviceFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 2:
                Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }

}
