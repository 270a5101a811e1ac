/*
 * Updates JkxMainFindFragment's page from the results posted to it: code 1 shows an error text,
 * and code 351 loads the returned URL into the page view.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxMainFindResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.MainFindView;

class MainFindHandler extends Handler {
    final JkxMainFindFragment fragment;

    MainFindHandler(JkxMainFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the switch, so any reply, even an unknown code, closes the loading
        // dialog.
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 351:
                JkxMainFindResponse findResponse = (JkxMainFindResponse) msg.obj;
                if (findResponse != null) {
                    // The URL is stored in pendingTitle before loading, so the fragment keeps the
                    // last address it loaded.
                    fragment.pendingTitle = findResponse.getURL();
                    ((MainFindView) fragment.pageView).loadUrl(fragment.pendingTitle);
                }
                break;
        }
    }
}
