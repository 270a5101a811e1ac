/*
 * Handles the appointment reply for the child-selection step: a 370 reply opens fragment 197 in
 * the host activity with the new order id, and a null 370 reply shows a fixed failure toast. A 1
 * message toasts its text.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.AppState;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxMakeOrderResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

import java.util.HashMap;

class VaccinationChildSelectCallback implements WeakHandlers.Callback {
	final JkxVaccinationChildSelectFragment fragment;

	VaccinationChildSelectCallback(JkxVaccinationChildSelectFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 1:
			ToastUtil.show(fragment.getActivity(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			break;
		case 370:
			JkxMakeOrderResponse response = (JkxMakeOrderResponse) msg.obj;
			if (response != null) {
				// The bundle carries ORDER_ID from the reply plus a FROM_PATIENT_VISIT marker, and
				// AppState.tempData is replaced with an empty map before the switch to fragment
				// 197.
				Bundle bundle = new Bundle();
				bundle.putString("ORDER_ID", response.getORDER_ID());
				bundle.putString("FROM_PATIENT_VISIT", "patient_visit");
				AppState.tempData = new HashMap<String, Object>();
				((JkxContentActivity)fragment.getActivity()).showFragment(197,
						bundle);
			} else {
				ToastUtil.show(fragment.getActivity(), "预约失败",
						Toast.LENGTH_SHORT);
			}
			break;
		}
	}
}
