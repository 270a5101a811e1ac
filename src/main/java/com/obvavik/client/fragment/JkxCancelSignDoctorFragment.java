/*
 * The page view reports user actions through CancelSignActions by code: 1 goes back, 2 asks for
 * the cancel reasons and 3 sends the cancel request it carries. FragmentParent's replies and
 * errors are reposted to handler by onResponse and onError. CancelSignDoctorHandler then applies
 * them to the page. The doctor from the arguments is set on the view before the handler is bound.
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
import com.obvavik.client.request.obj.CancelSignRequest;
import com.obvavik.client.request.obj.SignRecordQueryRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.uiframe.CancelSignDoctorView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 解约家庭医生 (page 126). The doctor comes in the arguments under "sign_doctor". After a
 * successful cancel the host activity gets the doctor back through listener.
 */
public class JkxCancelSignDoctorFragment extends FragmentParent {

	/**
	 * Set in onAttach; a host that does not implement ResultCallback fails there with
	 * ClassCastException.
	 */
	ResultCallback listener;

	/**
	 * CancelSignDoctorHandler receives every reply and error posted below.
	 */
	Handler handler = new CancelSignDoctorHandler(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement ResultCallback; JkxContentActivity does.
		listener = (ResultCallback) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The app's UI controller builds page 126, and its actions come back through
		// CancelSignActions.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(126, getActivity(), new CancelSignActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without arguments the view gets no doctor, but the handler is still bound.
		Bundle args = getArguments();
		if (args != null) {
			((CancelSignDoctorView) pageView).setDoctor((JkxSignDoctorResponse) args.getSerializable("sign_doctor"));
		}
		// 9000 from the bound handler loads the cancel reasons.
		((CancelSignDoctorView) pageView).bindTitleHandler(handler);
	}

	class CancelSignActions implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case 1:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case 2: // 解约原因列表
				// The reasons request is an empty SignRecordQueryRequest; sendRequest gets false
				// here and for the cancel below.
				BaseRequest reasons = NetManager2.getInstance(getActivity()).requestCancelSignReasons(getNetCallback(), new SignRecordQueryRequest());
				sendRequest(reasons, false);
				break;
			case 3: // 解约
				// obj must be the CancelSignRequest built by the page; any other type fails the
				// cast.
				CancelSignRequest request = (CancelSignRequest) obj;
				BaseRequest cancel = NetManager2.getInstance(getActivity()).terminateSign(getNetCallback(), request);
				sendRequest(cancel, false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		// Message.obtain(handler) sets the target, so sendToTarget queues the reply for the
		// handler to run on its own thread rather than in this callback.
		Message m = Message.obtain(handler);
		m.what = requestCode;
		m.obj = response;
		m.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String errMsg) {
		Message m = Message.obtain(handler);
		// Every error is posted as 2 whatever its requestCode, so the handler cannot tell which
		// request failed.
		m.what = 2;
		m.obj = errMsg;
		m.sendToTarget();
	}

	/**
	 * Request state and plain results are not used by this page.
	 */
	@Override
	protected void onRequestState(int state) {
	}

	@Override
	protected void onResult(int requestCode, Object result) {
	}
}
