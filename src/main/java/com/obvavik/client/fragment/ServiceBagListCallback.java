/*
 * Reports the outcome of adding a service bag, via WeakHandlers.Callback.onMessage. Code 327 reads
 * RESULT from a JkxAddServiceBagResponse: on success it toasts and leaves via backOrFinish,
 * otherwise it toasts a failure. Code 2 toasts the error string carried in the message.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxAddServiceBagResponse;
import com.obvavik.client.tool.ViewUtils;

class ServiceBagListCallback implements WeakHandlers.Callback {

    final JkxServiceBagListFragment fragment;

    ServiceBagListCallback(JkxServiceBagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 327:
                JkxAddServiceBagResponse response = (JkxAddServiceBagResponse) msg.obj;
                // Only the exact string "1" counts as success. "0", "" or a null RESULT all fall
                // to the failure toast, since "1".equals(null) is false.
                if ("1".equals(response.getRESULT())) {
                    Toast.makeText(fragment.getActivity(), "添加成功",
                            Toast.LENGTH_SHORT).show();
                    ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                } else {
                    Toast.makeText(fragment.getActivity(), "添加失败",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }

}
