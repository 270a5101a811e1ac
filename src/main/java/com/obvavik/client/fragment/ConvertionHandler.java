/*
 * Shows network errors for its fragment as short toasts. Every message dismisses the loading
 * indicator, and only what 2 does anything more.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.tool.ViewUtils;

class ConvertionHandler extends Handler {
    final JkxConvertionFragment fragment;

    ConvertionHandler(JkxConvertionFragment jkxConvertionFragment) {
        this.fragment = jkxConvertionFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            default:
                break;
            case 2://error
                String strErrorTxt = (String) msg.obj;
                // A null or whitespace-only error text is replaced by a fixed network-error
                // message, so the toast is never blank.
                if (strErrorTxt == null || strErrorTxt.trim().length() < 1)
                    strErrorTxt = "网络通讯异常，请稍后再试!";
                Toast.makeText(fragment.getActivity(), strErrorTxt, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
