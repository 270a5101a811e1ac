/*
 * Fills the evaluation list of JkxSignMoreEvaluationFragment from incoming messages. After loading
 * is dismissed, 9000 makes the MoreEvaluationView loadEvaluations. 1 gives the view the received
 * list and then calls finishLoading, and 2 toasts an error string.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxSignDoctorEvaluationResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.MoreEvaluationView;

class MoreEvaluationHandler extends Handler {
	final JkxSignMoreEvaluationFragment fragment;

	MoreEvaluationHandler(JkxSignMoreEvaluationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 1:
			JkxSignDoctorEvaluationResponseList evaluation = (JkxSignDoctorEvaluationResponseList) msg.obj;
			( (MoreEvaluationView)fragment.pageView).setEvaluations(evaluation.getmList());
			( (MoreEvaluationView)fragment.pageView).finishLoading();
			break;

		case 9000:
			( (MoreEvaluationView)fragment.pageView).loadEvaluations();
			break;
		case 2:
			ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
			break;

		}
	}
}
