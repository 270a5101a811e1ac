/*
 * Shows an evaluation list page and loads more entries when the page asks. onCreateView builds the
 * view through the UI controller, and onActivityCreated gives it the "doctor_id" argument as a
 * filter and attaches handler. The page's submit action sends a SignDoctorEvaluationListRequest
 * through NetManager2, and each reply or error is posted back to handler as a Message.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.SignDoctorEvaluationListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.MoreEvaluationView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignMoreEvaluationFragment extends FragmentParent {

	// 签约问诊-更多评价-返回
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_SUBMIT = 2;
	private final int mode = 1;
	private final int modeAlt = 2;

	public JkxSignMoreEvaluationFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication())
				.getUiController().createView(147,
				getActivity(), new FragmentActionHandler());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Throws if the fragment was created without arguments; a null id leaves the view's filter
		// unset, but the handler is still attached.
		String doctorId = (String) this.getArguments().getSerializable(
				"doctor_id");
		if (doctorId != null)
			((MoreEvaluationView) pageView).setFilterId(doctorId);
		((MoreEvaluationView) pageView).setHandler(handler);
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		Message m = Message.obtain(handler);
		// Every response is posted with what 1, regardless of requestCode, so the handler sees all
		// replies alike; errors below use what 2.
		m.what = 1;
		m.obj = response;
		m.sendToTarget();
	}

	@Override
	protected void onError(int requestType, String err) {
		Message m = Message.obtain(handler);
		m.what = 2;
		m.obj = err;
		m.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResult(int requestCode, Object result) {

	}

	// Event handler
	Handler handler =

			new MoreEvaluationHandler(this);

	class FragmentActionHandler implements PageCallback {

		// Dispatch Actions
		@Override
		public void onPageResult(int action, Object result) {
			switch (action) {
			case ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_SUBMIT:
				// The page result is cast straight to the request type, so the view must report
				// ACTION_SUBMIT with a SignDoctorEvaluationListRequest or a ClassCastException
				// follows.
				SignDoctorEvaluationListRequest evaluationListRequest = (SignDoctorEvaluationListRequest) result;
				BaseRequest request = NetManager2.getInstance(getActivity()).getMoreEvaluations(
						getNetCallback(), evaluationListRequest);
				sendRequest(request, false);

				break;
			}
		}
	}

}
