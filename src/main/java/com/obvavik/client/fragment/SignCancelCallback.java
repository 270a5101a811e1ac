/*
 * Handles the contract-cancellation page through WeakHandlers.Callback.onMessage, with the page
 * cast to CancelSignPage. Code 355 reports the result of the cancel request, and code 316 loads
 * the list of cancellation reasons. Code 9000 calls goToRecords, and code 2 shows the error string
 * as a toast.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxCancelSignReasonResponseList;
import com.obvavik.client.rsp.obj.JkxCancelSignResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.CancelSignPage;

class SignCancelCallback implements WeakHandlers.Callback {

    final JkxSignCancelFragment fragment;

    SignCancelCallback(JkxSignCancelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 355:
                JkxCancelSignResponse cancelResponse = (JkxCancelSignResponse) msg.obj;
                // Success needs both a non-null response and RESULT exactly "1". A null response,
                // "0" or any other value gives the failure toast, and only success leaves via
                // backOrFinish.
                if (cancelResponse != null && "1".equals(cancelResponse.getRESULT())) {
                    Toast.makeText(fragment.getActivity(), "申请解约成功", Toast.LENGTH_SHORT).show();
                    ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                } else {
                    Toast.makeText(fragment.getActivity(), "申请解约失败", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 2:
                Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
            case 316:
                JkxCancelSignReasonResponseList reasonResponse = (JkxCancelSignReasonResponseList) msg.obj;
                ((CancelSignPage) fragment.pageView).setReasons(reasonResponse.getmList());
                break;
            case 9000:
                ((CancelSignPage) fragment.pageView).goToRecords();
                break;
        }
    }
}
