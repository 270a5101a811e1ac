/*
 * Turns messages posted to an Android Handler into updates of the area-selection fragment's page.
 * A code-1 message carries a JkxQueryAreaResponseList, and its list goes to the page view cast to
 * SelectAreaView. A code-2 message carries an error string, shown as a short toast.
 * ViewUtils.dismissLoading runs first for every message, including codes that no case handles.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxQueryAreaResponseList;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.SelectAreaView;

class SelectAreaHandler extends Handler {

    final JkxSelectAreaFragment fragment;

    SelectAreaHandler(JkxSelectAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                JkxQueryAreaResponseList response = (JkxQueryAreaResponseList) msg.obj;
                ((SelectAreaView) fragment.pageView).setAreaList(response
                        .getmList());
                break;
            case 2:
                String error = (String) msg.obj;
                // A null, empty or blank error such as "  " falls back to the fixed network-error
                // text, so the toast never shows empty.
                if (error == null || error.trim().length() < 1) {
                    error = "网络通讯异常，请稍后再试!";
                }
                Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}
