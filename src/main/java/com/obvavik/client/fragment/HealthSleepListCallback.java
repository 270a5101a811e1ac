/*
 * Feeds sleep record results to SleepRecordView. Code 9000 starts the data request, 381 updates
 * the list with the response items and ends the refresh, and 2 shows the error text carried in
 * obj. Every message, handled or not, first dismisses the loading indicator.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.request.obj.SleepListResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.SleepRecordView;

class HealthSleepListCallback implements WeakHandlers.Callback {
    final JkxHealthSleepListFragment fragment;

    HealthSleepListCallback(JkxHealthSleepListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        ViewUtils.dismissLoading();
        switch (message.what) {
            default:
                break;
            case 9000:
                ((SleepRecordView) this.fragment.pageView).requestData();
                break;
            case 2:
                ToastUtil.show(this.fragment.getActivity(), (String) message.obj, Toast.LENGTH_SHORT);
                break;
            case 381:
                SleepListResponse sleepRecords = (SleepListResponse) message.obj;
                // When the response is null, neither the list nor the refresh state changes.
                if (sleepRecords != null) {
                    ((SleepRecordView) this.fragment.pageView).updateList(sleepRecords.getItems());
                    ((SleepRecordView) this.fragment.pageView).finishRefresh();
                }
                break;
        }
    }
}
