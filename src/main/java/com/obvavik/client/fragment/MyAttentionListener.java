/*
 * Loads the saved hospitals and doctors for JkxMyAttentionFragment in a fixed order through
 * WeakHandlers callbacks. Code 9000 requests hospitals, 184 shows them and then requests doctors,
 * and 190 shows the doctors. Code 2 shows an error text.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxFindDoctorResponseList;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.AttentionView;

/**
 * 收藏医院及医生Handler
 */
class MyAttentionListener implements WeakHandlers.Callback {
    final JkxMyAttentionFragment fragment;

    MyAttentionListener(JkxMyAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 184:
                JkxSelectHospitalResponse hospitalResponse = (JkxSelectHospitalResponse) msg.obj;
                // Loading ends and the doctor request goes out even when the hospital list is
                // null, so one failed list does not block the other.
                if (hospitalResponse != null) {
                    ((AttentionView) fragment.pageView).showHospitals(hospitalResponse.getPAGE());
                }
                ((AttentionView) fragment.pageView).finishHospitalLoading();
                ((AttentionView) fragment.pageView).requestDoctors();
                break;
            case 190:
                JkxFindDoctorResponseList findDoctorResponseList = (JkxFindDoctorResponseList) msg.obj;
                // A null doctor list skips the display but still ends the doctor loading state.
                if (findDoctorResponseList != null) {
                    ((AttentionView) fragment.pageView).showDoctors(findDoctorResponseList.getPAGE());
                }
                ((AttentionView) fragment.pageView).finishDoctorLoading();
                break;
            case 9000:
                ((AttentionView) fragment.pageView).requestHospitals();
                break;
        }
    }
}
