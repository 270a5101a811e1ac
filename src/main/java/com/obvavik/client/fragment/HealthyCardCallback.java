/*
 * Handles health card screen messages. Code 1 shows the string in obj as a short toast, 412 passes
 * the card response to HealthyCardPage for display, and 9000 makes the page navigate back. Other
 * codes only dismiss the loading indicator.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHealthyCardResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HealthyCardPage;

class HealthyCardCallback implements WeakHandlers.Callback {
    final JkxHealthyCardFragment fragment;

    HealthyCardCallback(JkxHealthyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        ViewUtils.dismissLoading();
        switch (message.what) {
            // Here code 1 carries a text message rather than a data object, and it is shown with
            // Toast directly instead of ToastUtil.
            case 1:
                String str = (String) message.obj;
                Toast.makeText(this.fragment.getActivity(), str, Toast.LENGTH_SHORT)
                        .show();
                break;
            case 412:
                JkxHealthyCardResponse response = (JkxHealthyCardResponse) message.obj;
                // A null card response is ignored, and the page keeps its current content.
                if (response != null) {
                    ((HealthyCardPage) this.fragment.pageView).showCardInfo(response);
                }
                break;
            case 9000:
                ((HealthyCardPage) this.fragment.pageView).navigateBack();
                break;
        }
    }
}
