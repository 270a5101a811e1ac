/*
 * Handles messages for the constitution result screen: it dismisses loading, then branches on
 * msg.what. What 335 reports a send outcome from a JkxSignResultResponse. What 341 fills the
 * ConstitutionResultPage with a query result, what 9000 makes the page call requestResult, and
 * what 2 toasts an error string.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxSignQueryHealthKindResultResponse;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ConstitutionResultPage;

/**
 * @ClassName: HealthKindDistinguishResultHandler
 * @Description:  健康体质辨识结果
 */
class HealthKindDistinguishResultHandler extends Handler {
    final JkxSignHealthKindDistinguishResultFragment fragment;

    HealthKindDistinguishResultHandler(JkxSignHealthKindDistinguishResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {

            case 335:
                JkxSignResultResponse response = (JkxSignResultResponse) msg.obj;
                // A null response and RESULT "0" show the same send-failure toast; a RESULT other
                // than "0" or "1" shows nothing.
                if (response == null){
                    ToastUtil.show(fragment.getActivity(), "发送失败!", Toast.LENGTH_SHORT);
                } else if (("0").equals(response.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "发送失败!", Toast.LENGTH_SHORT);
                } else if (("1").equals(response.getRESULT())) {
                    ((JkxContentActivity) fragment.getActivity()).backOrFinish();
                    // Reached only for RESULT "1", after backOrFinish has been called on the
                    // activity.
                    ToastUtil.show(fragment.getActivity(), "发送成功", Toast.LENGTH_SHORT);
                }
                break;

            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 9000:
                ((ConstitutionResultPage) fragment.pageView).requestResult();
                break;

            case 341:
                JkxSignQueryHealthKindResultResponse kindResult = (JkxSignQueryHealthKindResultResponse) msg.obj;
                // A null result is ignored, so the page keeps whatever it showed before.
                if (kindResult != null) {
                    ((ConstitutionResultPage) fragment.pageView).setResult(kindResult);
                }
                break;
        }
    }
}
