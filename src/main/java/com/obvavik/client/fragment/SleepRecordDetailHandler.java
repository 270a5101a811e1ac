/*
 * Shows the detail of a single sleep record in JkxSleepRecordDetailFragment. Loading is dismissed
 * for each message. 9000 makes the JkxSleepRecordDetailView sendRequest, 382 binds a non-null
 * JkxHealthSleepDetailResponse to it, and 1 toasts msg.obj as text.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHealthSleepDetailResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.JkxSleepRecordDetailView;

class SleepRecordDetailHandler implements WeakHandlers.Callback {
    /**
     * pageView must be a JkxSleepRecordDetailView when 382 or 9000 arrive, or the cast throws.
     */
    final JkxSleepRecordDetailFragment fragment;

    SleepRecordDetailHandler(JkxSleepRecordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 382:
                JkxHealthSleepDetailResponse response=(JkxHealthSleepDetailResponse)msg.obj;
                // A null detail response leaves the view unchanged, with no message.
                if(response!=null)
                {
                   ((JkxSleepRecordDetailView)fragment.pageView).bindDetail(response);
                }
                break;

            case 9000:
                ((JkxSleepRecordDetailView)fragment.pageView).sendRequest();
                break;

            case 1:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
        }
    }

}
