/*
 * Fills the blood-pressure record list from Handler messages, with the page cast to
 * BloodPressureRecordsView. Code 1 sets the list from a JkxSignBloodPressureRecordsResponseList
 * and then ends loading. Code 2 toasts an error string, and code 9000 requests the records again.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxSignBloodPressureRecordsResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.BloodPressureRecordsView;

/**
 * 获取血压记录
 */
class SignBloodPressureRecordsHandler extends Handler {

    final JkxSignBloodPressureRecordsFragment fragment;

    SignBloodPressureRecordsHandler(JkxSignBloodPressureRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                JkxSignBloodPressureRecordsResponseList response = (JkxSignBloodPressureRecordsResponseList) msg.obj;
                ((BloodPressureRecordsView) fragment.pageView).setRecords(response
                        .getmList());
                ((BloodPressureRecordsView) fragment.pageView).finishLoading();
                break;
            // The error path only toasts; finishLoading is called on code 1 alone.
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 9000:
                ((BloodPressureRecordsView) fragment.pageView).requestRecords();
                break;
        }
    }
}
