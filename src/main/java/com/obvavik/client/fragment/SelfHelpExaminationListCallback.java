/*
 * Handles messages for the self-help examination record list through
 * WeakHandlers.Callback.onMessage, with the fragment's page cast to ExaminationRecordView. Code 1
 * sets the records from the response's PAGE list and ends refreshing. Code 2 toasts an error
 * string. Code 9000 asks for the first page with an empty string and false.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxSelfHelpExaminationlistResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ExaminationRecordView;

/**
 * 处理体检记录相关事件
 */
class SelfHelpExaminationListCallback implements WeakHandlers.Callback {

    final JkxSelfHelpExaminationListFragment fragment;

    SelfHelpExaminationListCallback(JkxSelfHelpExaminationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        JkxSelfHelpExaminationlistResponse response;
        switch (msg.what) {
            case 1:
                response = (JkxSelfHelpExaminationlistResponse) msg.obj;
                // On a null response the toast says there are no examination records yet, and
                // finishRefreshing is not called. The code-2 path also leaves refreshing
                // unfinished.
                if (response == null) {
                    ToastUtil.show(fragment.getActivity(), "您暂时没有体检记录", Toast.LENGTH_SHORT);
                    break;
                }
                ((ExaminationRecordView) fragment.pageView).setRecords(response
                        .getPAGE());
                ((ExaminationRecordView) fragment.pageView).finishRefreshing();
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 9000:
                ((ExaminationRecordView) fragment.pageView).requestFirstPage("", false);
                break;
        }
    }

}
