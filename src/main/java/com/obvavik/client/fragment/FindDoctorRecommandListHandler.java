/*
 * Fills RecommendDoctorPage with the recommended doctors from a 180 response and shows error
 * strings sent with what 1 as toasts, both after dismissing the loading indicator.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.RecommendDoctorPage;

class FindDoctorRecommandListHandler implements WeakHandlers.Callback {
    final JkxFindDoctorRecommandListFragment fragment;

    FindDoctorRecommandListHandler(JkxFindDoctorRecommandListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 180:
                JkxHYListResponseList response = (JkxHYListResponseList) msg.obj;
                // The refresh ends only when a list arrived; a null response shows a fixed failure
                // toast instead.
                if (response != null) {
                    ((RecommendDoctorPage)fragment.pageView).setDoctorList(response.getPAGE());
                    ((RecommendDoctorPage)fragment.pageView).finishRefresh();
                } else {
                    ToastUtil.show(fragment.getActivity(), "获取科室列表失败", 0);
                }
                break;
            case 1: {
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            }

        }

    }

}
