/*
 * Fills the blood-sugar record list via WeakHandlers.Callback.onMessage, with the page cast to
 * BloodSugarRecordsPage. Code 1 sets the list from a JkxQueryBloodSugarResponseList and ends
 * refreshing. Code 2 toasts an error string. Code 9000 calls loadRecords with an empty string and
 * false.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxQueryBloodSugarResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.BloodSugarRecordsPage;

class SignBloodSugarRecordsCallback implements WeakHandlers.Callback {

    final JkxSignBloodSugarPressureRecordsFragment fragment;

    SignBloodSugarRecordsCallback(JkxSignBloodSugarPressureRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 1:
                JkxQueryBloodSugarResponseList response = (JkxQueryBloodSugarResponseList) msg.obj;
                // A null response toasts that there are no blood-sugar records yet. It breaks out
                // before setRecords and finishRefreshing.
                if (response == null) {
                    ToastUtil.show(fragment.getActivity(), "您暂时没有血糖记录", Toast.LENGTH_SHORT);
                    break;
                }
                ((BloodSugarRecordsPage) fragment.pageView) .setRecords(response.getmList());
                ((BloodSugarRecordsPage) fragment.pageView).finishRefreshing();
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 9000:
                ((BloodSugarRecordsPage) fragment.pageView).loadRecords("", false);
                break;
        }
    }
}
