/*
 * Handles the result of adding a monitoring record: code 339 carries a JkxSignResultResponse and
 * code 2 an error string. On RESULT "1" it shows a success toast, tells FetalMonitorPage that
 * recording stopped, and switches the content activity to fragment 158.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.FetalMonitorPage;

class HeartCustodyRecordCallback implements WeakHandlers.Callback {
    final JkxHeartCustodyRecordFragment fragment;

    HeartCustodyRecordCallback(JkxHeartCustodyRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        ViewUtils.dismissLoading();
        JkxSignResultResponse resultResponse;
        switch (message.what) {
            case 339:
                resultResponse = (JkxSignResultResponse) message.obj;
                // A null response or RESULT "0" is a failure. Any value other than "0" or "1"
                // matches neither branch and shows nothing.
                if ((resultResponse == null) || ("0".equals(resultResponse.getRESULT()))) {
                    ToastUtil.show(this.fragment.getActivity(), "添加失败!", Toast.LENGTH_SHORT);
                } else if ("1".equals(resultResponse.getRESULT())) {
                    ToastUtil.show(this.fragment.getActivity(), "添加成功", Toast.LENGTH_SHORT);
                    ((FetalMonitorPage) this.fragment.pageView).onRecordingStopped();
                    ((JkxContentActivity) this.fragment.getActivity()).showFragment(158, null);
                }
                break;
            case 2:
                Toast.makeText(this.fragment.getActivity(), (String) message.obj, Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
