/*
 * Routes search results to the doctor and hospital search view. 1 toasts text, and a 111 hospital
 * reply shows hospitals and then calls requestHospitals. A 188 doctor reply shows doctors, or
 * shows a fixed failure toast when it is null.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxFindDoctorResponseList;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DoctorHospitalSearchView;

class WholeSearchCallback implements WeakHandlers.Callback {
	final JkxWholeSearchFragment fragment;

	WholeSearchCallback(JkxWholeSearchFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		// The cast runs before the switch for every message, so the page view must be a
		// DoctorHospitalSearchView even for the toast-only code.
		DoctorHospitalSearchView page = (DoctorHospitalSearchView) fragment.pageView;
		switch (msg.what) {
		case 1:
			ToastUtil.show(fragment.getActivity(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			break;
		// requestHospitals (the doctor query) runs even when the hospital response is null.
		case 111:
			JkxSelectHospitalResponse hospitalResponse = (JkxSelectHospitalResponse) msg.obj;
			if (hospitalResponse != null) {
				page.showHospitals(hospitalResponse.getPAGE());
			}
			page.requestHospitals();
			break;
		case 188: {
			JkxFindDoctorResponseList doctorResponse = (JkxFindDoctorResponseList) msg.obj;
			// A null doctor reply leaves any doctors already listed in place and only shows the
			// toast.
			if (doctorResponse != null) {
				page.showDoctors(doctorResponse.getPAGE());
			} else {
				ToastUtil.show(fragment.getActivity(),
						"获取科室列表失败", Toast.LENGTH_SHORT);
			}
			break;
		}
		}

	}
}
