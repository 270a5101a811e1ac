/*
 * Turns message codes from the history fragment into updates of its HealthIndexHistoryView, on the
 * thread whose Looper this Handler is bound to. Code 9000 binds the header and starts a history
 * request, 1 appends a page of records, and 2 shows an error toast. Every message first dismisses
 * the loading indicator.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHealthIndexResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HealthIndexHistoryView;

class HealthIndexHistoryHandler extends Handler {
    final JkxHealthIndexHistoryFragment fragment;

    HealthIndexHistoryHandler(JkxHealthIndexHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        ViewUtils.dismissLoading();
        switch (message.what) {
            default:
                break;
            case 9000:
                ((HealthIndexHistoryView) this.fragment.pageView).bindHeader(this.fragment.healthIndex);
                ((HealthIndexHistoryView) this.fragment.pageView).requestHistory(this.fragment.healthIndex.getmIndexCode());
                // The index code must be read before this line, because the field is cleared here
                // once the header is bound and the request is sent.
                this.fragment.healthIndex = null;
                break;
            case 2:
                ((HealthIndexHistoryView) this.fragment.pageView).finishLoading();
                ToastUtil.show(this.fragment.getActivity(), (String) message.obj, Toast.LENGTH_SHORT);
                break;
            case 1:
                // Records are appended before finishLoading, so the view leaves its loading state
                // only after the new rows are added.
                JkxHealthIndexResponseList responseList = (JkxHealthIndexResponseList) message.obj;
                ((HealthIndexHistoryView) this.fragment.pageView).appendRecords(responseList.getmList());
                ((HealthIndexHistoryView) this.fragment.pageView).finishLoading();
                break;
        }
    }
}
