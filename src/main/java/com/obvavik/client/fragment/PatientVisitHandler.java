/*
 * Turns the result of a booking from the patient visit fragment into navigation. Code 177 with a
 * response opens fragment 91 in JkxContentActivity, carrying the order id and a source marker. A
 * null response or code 1 shows a toast instead. Loading is dismissed for every message.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxMakeOrderResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

class PatientVisitHandler implements WeakHandlers.Callback {

    final JkxPatientVisitFragment fragment;

    PatientVisitHandler(JkxPatientVisitFragment fragmentValue) {
        this.fragment = fragmentValue;
    }

    @Override
    public void onMessage(Message msg) {

        ViewUtils.dismissLoading();





        switch (msg.what) {
            case 177: {

                JkxMakeOrderResponse rsp = (JkxMakeOrderResponse) msg.obj;

                if (rsp != null) {

                    // The Bundle holds ORDER_ID taken from the response and FROM_PATIENT_VISIT set
                    // to "patient_visit"; both are passed to showFragment.
                    Bundle args = new Bundle();

                    args.putString("ORDER_ID", rsp.getORDER_ID());

                    args.putString("FROM_PATIENT_VISIT", "patient_visit");

                    ((JkxContentActivity) fragment.getActivity()).showFragment(91, args);

                } else {

                    ToastUtil.show(fragment.getActivity(), "预约失败", Toast.LENGTH_SHORT);
                }

                break;
            }

            case 1: {

                ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);

                break;
            }
        }
    }
}
