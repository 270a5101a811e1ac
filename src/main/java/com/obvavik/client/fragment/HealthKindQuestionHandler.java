/*
 * Receives the reply to submitting the constitution questionnaire and updates the screen. After
 * loading is dismissed, what 1 reads a JkxSignResultResponse. Null or RESULT "0" toasts a submit
 * failure, and RESULT "1" toasts success and tells the ConstitutionQuestionPage to startFirstTest.
 * Any other RESULT does nothing. What 2 toasts msg.obj as an error string.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ConstitutionQuestionPage;

/**
 * @ClassName: HealthKindQuestionHandler
 * @Description:  提交体质辨识结果
 */
class HealthKindQuestionHandler extends Handler {
    /**
     * pageView must be a ConstitutionQuestionPage by the time a successful reply arrives.
     */
    final JkxSignHealthKindQuestionFragment fragment;

    HealthKindQuestionHandler(JkxSignHealthKindQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {

            case 1:
                JkxSignResultResponse response = (JkxSignResultResponse) msg.obj;
                if (response == null){
                    ToastUtil.show(fragment.getActivity(), "提交失败!", Toast.LENGTH_SHORT);
                } else if (("0").equals(response.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "提交失败!", Toast.LENGTH_SHORT);
                } else if (("1").equals(response.getRESULT())) {
                    ToastUtil.show(fragment.getActivity(), "提交成功", Toast.LENGTH_SHORT);
                    ((ConstitutionQuestionPage)fragment.pageView).startFirstTest();
                }
                break;

            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;

        }
    }
}
