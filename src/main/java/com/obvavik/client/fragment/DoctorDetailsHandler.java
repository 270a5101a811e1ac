/*
 * Delivers doctor-detail responses to DoctorDetailsPage after dismissing the loading indicator.
 * Successful responses all arrive with what 1 and are told apart by arg1: 124 carries appointment
 * times for showAppointmentTimes, and 151 carries a user evaluation for showUserEvaluation. Any
 * other arg1 value is ignored. What 2 carries an error string that is shown as a toast.
 */
package com.obvavik.client.fragment;

import android.os.Message;

import com.obvavik.client.rsp.obj.JkxQueryAppointmentTimeResponseList;
import com.obvavik.client.rsp.obj.JkxUserEvaluationNewResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DoctorDetailsPage;

class DoctorDetailsHandler implements WeakHandlers.Callback {
    final JkxDoctorDetailsFragment fragment;

    DoctorDetailsHandler(JkxDoctorDetailsFragment fragment) { this.fragment = fragment; }

    @Override
    public void onMessage(Message msg) {
        ViewUtils.dismissLoading();
        switch (msg.what){
            case 1: {

                // arg1 tells which request the response belongs to
                switch (msg.arg1){
                    case 124:
                        JkxQueryAppointmentTimeResponseList timeResponseList = (JkxQueryAppointmentTimeResponseList) msg.obj;
                        // A null time list is skipped, while the 151 branch passes its response to
                        // the page as it is.
                        if (timeResponseList != null) {
                            ((DoctorDetailsPage) fragment.pageView).showAppointmentTimes(timeResponseList.getmList());
                        }
                        break;
                    case 151:
                        JkxUserEvaluationNewResponse evaluationResponse = (JkxUserEvaluationNewResponse) msg.obj;
                        ((DoctorDetailsPage) fragment.pageView).showUserEvaluation( evaluationResponse);
                        break;
                }
                break;
            }
            case 2: {
                ToastUtil.show(fragment.getActivity(), (String) msg.obj, 0);
                break;
            }

        }

    }

}
