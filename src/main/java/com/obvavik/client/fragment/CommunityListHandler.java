/*
 * Reacts to results for the community hospital list fragment, dismissing the loading indicator
 * before branching on msg.what. A sign-doctor result is handed on to screen 115 through the
 * activity, or reported as missing when it is null. Code 2 toasts its text, and a hospital-list
 * result fills the HospitalListPage and ends its refresh.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.rsp.obj.hospitalResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HospitalListPage;

class CommunityListHandler extends Handler {
    final JkxCommunityListFragment fragment;

    CommunityListHandler(JkxCommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what) {
            case BaseRequest.SIGN_DOCTOR:
                JkxSignDoctorResponse result = (JkxSignDoctorResponse) msg.obj;
                if (result != null) {
                    Bundle args = new Bundle();
                    // The whole response is passed by serialization under the key "sign_doctor",
                    // so the screen shown must read that same key.
                    args.putSerializable("sign_doctor", result);
                    ((JkxContentActivity) fragment.getActivity()).showFragment(115, args);
                } else {
                    ToastUtil.show(fragment.getActivity(), "无签约数据！", Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case BaseRequest.HOSPITAL_LIST:
                // Unlike the sign-doctor case, a null is not handled here, so senders must post a
                // non-null list.
                hospitalResponseList hospitalResponse = (hospitalResponseList) msg.obj;
                ((HospitalListPage) fragment.pageView).setHospitals(hospitalResponse.getPAGE());
                ((HospitalListPage) fragment.pageView).finishRefresh();
                break;
        }
    }
}
