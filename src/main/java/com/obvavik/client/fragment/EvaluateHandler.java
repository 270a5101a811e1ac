/*
 * Shows the outcome of an evaluation request in JkxEvaluateFragment after dismissing the loading
 * indicator. What 1 hands the response to the fragment's own showEvaluateResult, and what 2 shows
 * an error string as a toast.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;

import com.obvavik.client.rsp.obj.JkxEvaluateResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

class EvaluateHandler extends Handler {
    final JkxEvaluateFragment fragment;

    EvaluateHandler(JkxEvaluateFragment fragment) { this.fragment = fragment; }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 1:
                // The keyboard is hidden before the result is shown. The response is passed on
                // without a null check.
                DateUtils2.hideKeyboard(fragment.getActivity(), fragment.getView());
                JkxEvaluateResponse evaluateResp = (JkxEvaluateResponse) msg.obj;
                fragment.showEvaluateResult(evaluateResp);
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;

        }

    }
}
