/*
 * Shows one blood-pressure record passed in the arguments and gives the view a back handler. Page
 * actions become a delete request through NetManager2 or open fragments 151, 156 or 169 with the
 * page's Bundle. showResult is a public entry point that passes an evaluation and remedy text to
 * the view. Replies are posted to SignBloodPressureResultHandler under the request's own code and
 * errors under 2, while onResult and onRequestState do nothing.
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
import com.obvavik.client.request.obj.BloodPressureDeleteRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignBloodPressureRecordsResponse;
import com.obvavik.client.uiframe.BloodPressureResultView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignBloodPressureResultFragment extends FragmentParent {

	private final int mode = 2;
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_DELETE = 2;
	public static final int ACTION_VIEW = 3;
	public static final int ACTION_EDIT = 4;
	public static final int ACTION_SHARE = 5;

	/**
	 * Created in the constructor with this fragment; the view gets it through setBackHandler, and
	 * the network outcomes post to it.
	 */
	Handler handler;

	public JkxSignBloodPressureResultFragment() {
		super();
		
		handler = new SignBloodPressureResultHandler(JkxSignBloodPressureResultFragment.this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Builds the view registered under 170; BloodPressureResultActionHandler receives its five
		// action codes.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(170, this.getActivity(), new BloodPressureResultActionHandler());

		return pageView.getView();
	}

	class BloodPressureResultActionHandler implements PageCallback {
		@Override
		public void onPageResult(int what, Object param) {
			switch (what) {
			case JkxSignBloodPressureResultFragment.ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case JkxSignBloodPressureResultFragment.ACTION_DELETE:
				// Delete carries a BloodPressureDeleteRequest, which is the only network call this
				// fragment makes.
				BloodPressureDeleteRequest deleteRequest = (BloodPressureDeleteRequest) param;
			    BaseRequest req = NetManager2.getInstance(getActivity()).deleteBloodPressureRecord(getNetCallback(), deleteRequest);
				sendRequest(req, false);
				break;
			case JkxSignBloodPressureResultFragment.ACTION_VIEW:
		        ((JkxContentActivity) getActivity()).showFragment(151, (Bundle) param);
				break;
			case JkxSignBloodPressureResultFragment.ACTION_EDIT:
		        ((JkxContentActivity) getActivity()).showFragment(156, (Bundle) param);
				break;	
			case JkxSignBloodPressureResultFragment.ACTION_SHARE:
				((JkxContentActivity) getActivity()).showFragment(169, (Bundle) param);
				break;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle args = getArguments();
		// getArguments is not null-checked, so arguments are required; a missing "RECORD_RESULT"
		// only leaves the view without a record.
		JkxSignBloodPressureRecordsResponse record = (JkxSignBloodPressureRecordsResponse) args.getSerializable("RECORD_RESULT");

		if (record != null) {
			((BloodPressureResultView) pageView).setRecord(record);
		}

		((BloodPressureResultView) pageView).setBackHandler(handler);
	}

	/**
	 * This forwards the evaluation and remedy to the view, so it must be called only after
	 * onCreateView has set pageView.
	 */
	public void showResult(Object eva, String remedy) {
		((BloodPressureResultView) pageView).setEvaluated(eva, remedy);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onResponse(int what, JkxResponseBase responseInfo) {
		Message msg = Message.obtain(handler);
		// The request code is preserved, so the handler sees which request the reply belongs to.
		msg.what = what;
		msg.obj = responseInfo;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int what, String error) {
		Message msg = Message.obtain(handler);
		// Errors are posted under the fixed code 2 with only the error text.
		msg.what = 2;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
	}

	@Override
	protected void onResult(int what, Object response) {
	}
}
