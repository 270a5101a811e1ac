/*
 * Routes messages for the constitution-test start screen into the fragment's page view, cast to
 * ConstitutionStartPage. Loading is dismissed first for each message. What 341 passes the
 * last-result response to showLastResult, what 2 toasts msg.obj as text, and what 9000 asks the
 * page to requestTest. Any other code only dismisses loading.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxSignQueryHealthKindResultResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.ConstitutionStartPage;

/**
 * @ClassName: HealthKindDistinguishHandler
 * @Description:  体质辨识测试开始页面handler
 */
class HealthKindDistinguishHandler extends Handler {
    /**
     * pageView must already be a ConstitutionStartPage when 341 or 9000 arrive, or the cast
     * throws.
     */
    final JkxSignHealthKindDistinguishFragment fragment;

    HealthKindDistinguishHandler(JkxSignHealthKindDistinguishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {

            case 341:
                JkxSignQueryHealthKindResultResponse response = (JkxSignQueryHealthKindResultResponse) msg.obj;
                ((ConstitutionStartPage) fragment.pageView).showLastResult(response);
                break;

            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 9000:
                ((ConstitutionStartPage) fragment.pageView).requestTest();
                break;
        }
    }
}
