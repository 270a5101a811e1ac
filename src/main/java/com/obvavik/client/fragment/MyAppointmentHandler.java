/*
 * Handles replies for JkxMyAppoinmentFragment: code 2 shows an error text and 9000 makes the
 * appointment view refresh. The loading dialog closes first for any code.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.MyAppointmentView;

/**
 * 我的预约Handler
 */
class MyAppointmentHandler extends Handler {
    final JkxMyAppoinmentFragment fragment;

    MyAppointmentHandler(JkxMyAppoinmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            // Code 9000 carries no data; it only triggers onRefresh.
            case 9000:
                ((MyAppointmentView) fragment.pageView).onRefresh();
                break;
        }
    }
}
