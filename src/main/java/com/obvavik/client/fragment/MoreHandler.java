/*
 * Picks which fragment action JkxMainActivity runs after a bind query returns. Code 1 carries the
 * query result and code 2 carries an error text.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxMainActivity;
import com.obvavik.client.rsp.obj.JkxQueryBindResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

/**
 * 更多Handler
 */
class MoreHandler extends Handler {
    final JkxMoreFragment fragment;

    MoreHandler(JkxMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                JkxQueryBindResponseList responseList = (JkxQueryBindResponseList) msg.obj;
                // getmCount is a string parsed as an int. For example, "3" leads to action 185 and
                // "0" leads to 190, both with 998 and no arguments.
                if (Integer.parseInt(responseList.getmCount()) > 0) {
                    ((JkxMainActivity) fragment.getActivity()).handleFragmentAction(998, 185, null);
                } else {
                    ((JkxMainActivity) fragment.getActivity()).handleFragmentAction(998, 190, null);
                }
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
        }
    }
}
