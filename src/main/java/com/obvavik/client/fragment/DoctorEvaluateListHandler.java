/*
 * Feeds the doctor evaluation list page: a 191 response supplies the evaluation page list, and a
 * what 2 message shows its string as a toast, each after the loading indicator is dismissed.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxDoctorEvaluateResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DoctorEvaluateListPage;

class DoctorEvaluateListHandler implements WeakHandlers.Callback {
    final JkxDoctorEvaluateListFragment fragment;

    DoctorEvaluateListHandler(JkxDoctorEvaluateListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 191:
                JkxDoctorEvaluateResponseList response = (JkxDoctorEvaluateResponseList) msg.obj;
                // finishRefresh runs even for a null response, so the list stops refreshing either
                // way.
                if (response != null) {
                    ((DoctorEvaluateListPage)fragment.pageView).showEvaluations(response.getPAGE());
                }
                ((DoctorEvaluateListPage)fragment.pageView).finishRefresh();
                break;
            case 2: {
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            }

        }

    }

}
