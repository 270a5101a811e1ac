/*
 * Turns messages for the confirm-service list fragment into page updates. Every message first
 * dismisses the loading indicator, then its what code picks one action: fill the list, go back, or
 * show an error toast.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxGetConfirmServiceResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ConfirmServiceListView;

class ConfirmServiceHandler implements WeakHandlers.Callback {
    final JkxConfirmServiceListFragment fragment;

    ConfirmServiceHandler(JkxConfirmServiceListFragment jkxConfirmServiceListFragment) {
        this.fragment = jkxConfirmServiceListFragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            default:
                break;
            // Code 330 carries the response list. A null object is skipped, so the list keeps what
            // it showed before.
            case 330:
                JkxGetConfirmServiceResponseList ss = (JkxGetConfirmServiceResponseList) msg.obj;
                if (ss != null) {
                    ((ConfirmServiceListView) fragment.pageView).setServices(ss.getPAGE());
                }
                break;
            // Code 9000 carries no payload and only navigates back through the page view.
            case 9000:
                ((ConfirmServiceListView) fragment.pageView).goBack();
                break;
            case 2://error
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
        }
    }

}
