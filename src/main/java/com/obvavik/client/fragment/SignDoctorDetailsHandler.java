/*
 * Drives the doctor detail screen through its DoctorDetailView. Loading is dismissed for each
 * message. 303 shows a non-null doctor with the flag "1" and then calls loadEvaluations, and 308
 * passes a non-null evaluation list and its count to setEvaluations. 9000 calls openRecordDetail,
 * and 2 toasts an error string.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxSignDoctorEvaluationResponseList;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.DoctorDetailView;

class SignDoctorDetailsHandler implements WeakHandlers.Callback {
	final JkxSignDoctorDetailsFragment fragment;

	SignDoctorDetailsHandler(JkxSignDoctorDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 2:
			ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
			break;
		case 303:
			JkxSignDoctorResponse doctor = (JkxSignDoctorResponse) msg.obj;
			// A null doctor skips both calls, so evaluations are not loaded either.
			if (doctor != null) {
				( (DoctorDetailView)fragment.pageView).setDoctorInfo(doctor, "1");
				( (DoctorDetailView)fragment.pageView).loadEvaluations();
			}
			break;
		case 308:
			JkxSignDoctorEvaluationResponseList evaluation = (JkxSignDoctorEvaluationResponseList) msg.obj;
			if (evaluation != null) {
				( (DoctorDetailView)fragment.pageView).setEvaluations(evaluation.getmList(), evaluation.getmCount());
			}
			break;

		case 9000:
			( (DoctorDetailView)fragment.pageView).openRecordDetail();
			break;

		}
	}
}
