/*
 * Populates the heart detection history page. Code 9000 loads records with an empty string and
 * false, 336 shows a page of detection records and ends loading, and 2 shows an error text. A null
 * 336 response is treated as having no records and shows a fixed toast instead.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxQueryHeartDetectResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HeartDetectHistoryPage;

class HeartCustodyHistoryCallback implements WeakHandlers.Callback {
    final JkxHeartCustodyHistoryListFragment fragment;

    HeartCustodyHistoryCallback(JkxHeartCustodyHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        ViewUtils.dismissLoading();
        switch (message.what) {
            case 9000:
                ((HeartDetectHistoryPage) this.fragment.pageView).loadRecords("", false);
                break;
            case 336:
                JkxQueryHeartDetectResponseList detectList = (JkxQueryHeartDetectResponseList) message.obj;
                // finishLoading runs only in the non-null branch; the null branch shows the toast
                // without calling it.
                if (detectList != null) {
                    ((HeartDetectHistoryPage) this.fragment.pageView).updateRecords(detectList.getPAGE());
                    ((HeartDetectHistoryPage) this.fragment.pageView).finishLoading();
                } else {
                    ToastUtil.show(this.fragment.getActivity(),
                            "您暂时没有体检记录", Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                ToastUtil.show(this.fragment.getActivity(), (String) message.obj, Toast.LENGTH_SHORT);
                break;
        }

    }
}
