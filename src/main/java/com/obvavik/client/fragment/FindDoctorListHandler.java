/*
 * Shows doctor search results in FindDoctorPage: 188 delivers the doctor page list, 1 shows an
 * error string, and 9000 runs the search again. The loading indicator is dismissed for every
 * message.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxFindDoctorResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.FindDoctorPage;

class FindDoctorListHandler implements WeakHandlers.Callback {
    final JkxFindDoctorListFragment fragment;

    FindDoctorListHandler(JkxFindDoctorListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 188:
                JkxFindDoctorResponseList response = (JkxFindDoctorResponseList) msg.obj;
                // A null response shows a fixed failure toast and skips finishRefresh, so only a
                // successful result ends the refresh here.
                if (response != null) {
                    ((FindDoctorPage)fragment.pageView).setDoctorList(response.getPAGE());
                    ((FindDoctorPage)fragment.pageView).finishRefresh();
                } else {
                    ToastUtil.show(fragment.getActivity(), "获取科室列表失败", 0);
                }
                break;
            case 1: {
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            }
            case 9000 :
                ((FindDoctorPage)fragment.pageView).searchDoctors();
                break;

        }

    }

}
