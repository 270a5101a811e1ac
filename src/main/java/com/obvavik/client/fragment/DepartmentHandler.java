/*
 * Handler for the category selection fragment. Each message dismisses the loading indicator first.
 * What 1 loads categories, 9000 queries again by the fragment's hospitalId, and 2 shows the error
 * text.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;

import com.obvavik.client.rsp.obj.JkxmentResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.CategorySelectView;

class DepartmentHandler extends Handler {
    final JkxDepartmentFragment fragment;

    DepartmentHandler(JkxDepartmentFragment jkxDepartmentFragment) {
        this.fragment = jkxDepartmentFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            default:
                break;
            case 1:
                JkxmentResponseList categoryResponse = (JkxmentResponseList) msg.obj;
                // On a null response neither the list nor the loading state is touched, so
                // finishLoading runs only when categories arrive.
                if (categoryResponse != null) {
                    ((CategorySelectView) fragment.pageView).loadCategories(categoryResponse.getmList());
                    ((CategorySelectView) fragment.pageView).finishLoading();
                }
                break;
            // Code 9000 has no payload. The hospital is read from the fragment field at the moment
            // the message is handled.
            case 9000:
                ((CategorySelectView) fragment.pageView).queryByHospital(fragment.hospitalId);
                break;
            case 2://error
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
        }
    }
}
