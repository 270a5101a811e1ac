/*
 * Binds the service-bag execution response to its page or shows an error, via
 * WeakHandlers.Callback.onMessage. Code 328 passes a non-null JkxServiceBagExecuteResponse to the
 * page view, cast to ServiceBagExecutePage. Code 2 shows the message string as a short toast.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxServiceBagExecuteResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ServiceBagExecutePage;

class ServiceBagExecuteCallback implements WeakHandlers.Callback {

    final JkxServiceBagExecuteCaseFragment fragment;

    ServiceBagExecuteCallback(JkxServiceBagExecuteCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 328:
                JkxServiceBagExecuteResponse response = (JkxServiceBagExecuteResponse) msg.obj;
                // A null response leaves the page as it was, with no message to the user.
                if (response != null) {
                    ((ServiceBagExecutePage) fragment.pageView).bindResponse(response);
                }
                break;
            case 2:
                Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }

}
