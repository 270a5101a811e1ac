/*
 * Drives the signed-doctor page from network results on this Handler's Looper thread. Every
 * message dismisses loading first. Code 9000 re-requests the doctor list, and 315 shows the signed
 * doctors, calls showNearDoctors with null and ends loading. Code 2 toasts msg.obj, and 354
 * reports a cancel-sign result.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxCancelSignResponse;
import com.obvavik.client.rsp.obj.JkxMySignDoctorResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.MySignDoctorPage;

class MySignDoctorListHandler extends Handler {

    final JkxMySignDoctorListFragment fragment;

    MySignDoctorListHandler(JkxMySignDoctorListFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void handleMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 9000: {

                ((MySignDoctorPage) fragment.pageView).requestDoctorList();

                break;
            }
            case 315: {

                // obj must be a non-null JkxMySignDoctorResponseList here, since getmList is
                // called on it directly.
                JkxMySignDoctorResponseList rsp = (JkxMySignDoctorResponseList) msg.obj;

                ((MySignDoctorPage) fragment.pageView).showSignDoctors(rsp.getmList());

                ((MySignDoctorPage) fragment.pageView).showNearDoctors(null);

                ((MySignDoctorPage) fragment.pageView).finishLoading();

                break;
            }
            case 2: {

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
            case 354: {

                JkxCancelSignResponse rsp = (JkxCancelSignResponse) msg.obj;

                // Success needs a non-null response whose RESULT equals the string "1"; null, "0"
                // or any other value takes the failure toast. On success the fragment's
                // messageHandler is handed to the page again through attachHandler.
                if (rsp != null && "1".equals(rsp.getRESULT())) {

                    Toast.makeText(fragment.getActivity(), "撤销成功", Toast.LENGTH_SHORT).show();

                    ((MySignDoctorPage) fragment.pageView).attachHandler(fragment.messageHandler);

                } else {

                    Toast.makeText(fragment.getActivity(), "撤销失败", Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }
    }
}
