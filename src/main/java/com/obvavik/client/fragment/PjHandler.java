/*
 * Handles result messages for JkxPjFragment: every message dismisses loading, code 2 toasts
 * msg.obj, and code 1 runs the navigation sequence below.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

class PjHandler extends Handler {

    final JkxPjFragment fragment;

    PjHandler(JkxPjFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 1: {
                //评价成功的操作
                ((JkxContentActivity) fragment.getActivity()).showFragment(62, null);
                // The steps run in a fixed order: fragment 62 is shown through JkxContentActivity,
                // the text in msg.obj is toasted, then backFragment is called on the same
                // activity.
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                ((JkxContentActivity) fragment.getActivity()).backFragment();
                break;
            }
            case 2: {

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
        }
    }
}
