/*
 * Handles messages for the self-help examination detail fragment through
 * WeakHandlers.Callback.onMessage. Code 1 shows the JkxSelfHelpDetailResponse on the page view,
 * cast to ExaminationDetailView. Code 2 toasts an error string. Code 9000 calls submitReport with
 * an empty string and false. Every message first calls ViewUtils.dismissLoading.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxSelfHelpDetailResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ExaminationDetailView;

class SelfHelpExaminationDetailCallback implements WeakHandlers.Callback {

    final JkxSelfHelpExaminationDetailFragment fragment;

    SelfHelpExaminationDetailCallback(JkxSelfHelpExaminationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        JkxSelfHelpDetailResponse response;
        switch (msg.what) {
            case 1:
                response = (JkxSelfHelpDetailResponse) msg.obj;
                // A null response means there is nothing to show. The user is told there is no
                // record yet, and showDetail is skipped.
                if (response == null) {
                    ToastUtil.show(fragment.getActivity(), "您暂时没有记录", Toast.LENGTH_SHORT);
                    break;
                }
                ((ExaminationDetailView) fragment.pageView).showDetail(response);
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 9000:
                ((ExaminationDetailView) fragment.pageView).submitReport("", false);
                break;
        }

    }

}
