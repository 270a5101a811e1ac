/*
 * Reacts to order-confirmation results. Code 1 caches the created order and opens screen 28, code
 * 2 toasts the error text or a default network message, and code 3 toasts its text as given.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.AppState;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxOrderConfirmResponse;
import com.obvavik.client.tool.ViewUtils;

class ConfirmOrderHandler extends Handler {

    final JkxConfirmOrderFragment fragment;

    ConfirmOrderHandler(JkxConfirmOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                JkxOrderConfirmResponse createRes = (JkxOrderConfirmResponse) msg.obj;
                // The response travels through the shared AppState.cache under "order_create", not
                // in the Bundle; only the layout type goes in args.
                AppState.cache.put("order_create", createRes);
                Bundle args = new Bundle();
                // currentLayoutType is static, so screen 28 receives its value as of the moment
                // this message is handled.
                args.putInt("INTERFACE_TYPE", JkxConfirmOrderFragment.currentLayoutType);
                ((JkxContentActivity) fragment.getActivity()).showFragment(28, args);
                break;
            // The braces scope this errInfo so that case 3 can declare its own.
            case 2: {
                String errInfo = (String) msg.obj;
                // Null, empty or whitespace-only text, such as "  ", falls back to the default
                // message.
                if (errInfo == null || errInfo.trim().length() < 1)
                    errInfo = "网络通讯异常，请稍后再试!";
                Toast.makeText(fragment.getActivity(), errInfo, Toast.LENGTH_SHORT).show();
            }
            break;
            case 3:
                String errInfo = (String) msg.obj;
                Toast.makeText(fragment.getActivity(), errInfo, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
