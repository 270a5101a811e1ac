/*
 * Drives the hospital and section filter page. 9000 asks the page to request hospitals, 111 and
 * 123 deliver hospital and section lists, and 2 reports an error string. The loading indicator is
 * dismissed for every message.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;

import com.obvavik.client.rsp.obj.JkxSelectHospitalResponseList;
import com.obvavik.client.rsp.obj.JkxSelectSectionResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HospitalScreenPage;

class DoctorScreenHandler extends Handler {
    final JkxDoctorScreenFragment fragment;

    DoctorScreenHandler(JkxDoctorScreenFragment fragment) { this.fragment = fragment; }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 9000 :
                ((HospitalScreenPage) fragment.pageView).requestHospitals();
                break;
            case 111:
                JkxSelectHospitalResponseList hospitalResponseList = (JkxSelectHospitalResponseList) msg.obj;
                // completeRefresh sits inside the null check here, so a null hospital list leaves
                // the refresh state untouched, while the error path in case 2 does end it.
                if (hospitalResponseList != null) {
                    ((HospitalScreenPage) fragment.pageView).onHospitalsLoaded(hospitalResponseList.getmList());
                    ((HospitalScreenPage) fragment.pageView).completeRefresh();
                }
                break;
            case 123:
                JkxSelectSectionResponseList sectionResponseList = (JkxSelectSectionResponseList) msg.obj;
                if (sectionResponseList != null) {
                    ((HospitalScreenPage) fragment.pageView).onSectionsLoaded(sectionResponseList.getmList());
                    ((HospitalScreenPage) fragment.pageView).completeRefresh();
                }
                break;
            // The refresh is ended before the toast, so the page does not stay in its refreshing
            // state after an error.
            case 2:
                ((HospitalScreenPage) fragment.pageView).completeRefresh();
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
        }

    }
}
