/*
 * Routes doctor list messages into the SignDoctorPage of JkxSignDoctorListFragment. After loading
 * is dismissed, 9000 calls requestFirstPage. 1 shows the received doctors and ends the refresh
 * state, and 2 toasts an error string.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxSignDoctorResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.SignDoctorPage;

class SignDoctorListHandler extends Handler {
	final JkxSignDoctorListFragment fragment;

	SignDoctorListHandler(JkxSignDoctorListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {

		case 1:
			JkxSignDoctorResponseList doctors = (JkxSignDoctorResponseList) msg.obj;
			( (SignDoctorPage)fragment.pageView).showDoctors(doctors.getmList());
			( (SignDoctorPage)fragment.pageView).finishRefresh();

			break;
		case 2:
			ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
			break;
		case 9000:
			(  (SignDoctorPage)fragment.pageView).requestFirstPage();
			break;

		}
	}
}
