/*
 * Reacts on the main thread to the result of submitting a doctor evaluation. On what 1 it asks the
 * activity to show fragment 62, then goes back one fragment, and then shows msg.obj as a toast. On
 * what 2 it shows only the toast.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

class DoctorEvaluationHandler extends Handler {
    final JkxDoctorEvaluationFragment fragment;

    DoctorEvaluationHandler(JkxDoctorEvaluationFragment fragment) { this.fragment = fragment; }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 1:
                ((JkxContentActivity)fragment.getActivity()).showFragment(62, null);
                ((JkxContentActivity)fragment.getActivity()).backFragment();
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;

        }

    }
}
