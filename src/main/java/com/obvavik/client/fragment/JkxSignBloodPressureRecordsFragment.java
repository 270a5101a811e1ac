/*
 * Hosts the blood-pressure records list. It passes the member id and a back handler to the view,
 * fetches records when the page submits, and for add, view and edit opens fragments 169, 170 and
 * 171 with the Bundle the page provides. Replies go to SignBloodPressureRecordsHandler as message
 * 1 and errors as message 2, while onResult and onRequestState are empty. The back handler is
 * bound in onActivityCreated and bound again on every hidden-state change.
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
import com.obvavik.client.request.obj.BloodPressureRecordsRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BloodPressureRecordsView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignBloodPressureRecordsFragment extends FragmentParent {

	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_SUBMIT = 2;
	public static final int ACTION_ADD = 3;
	public static final int ACTION_VIEW = 4;
	public static final int ACTION_EDIT = 5;
    private final int ACTION_OPEN = 1;
	private final int ACTION_REFRESH = 2;

	/**
	 * Created in the constructor with this fragment; the view gets it through setBackHandler, and
	 * the network outcomes post to it.
	 */
	Handler handler;

	public JkxSignBloodPressureRecordsFragment() {
		super();
		
		handler = new SignBloodPressureRecordsHandler(JkxSignBloodPressureRecordsFragment.this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Builds the view registered under 168, with BloodPressureRecordsActionHandler receiving
		// its codes.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(168, this.getActivity(), new BloodPressureRecordsActionHandler());
		return pageView.getView();
	}

	class BloodPressureRecordsActionHandler implements PageCallback {
		@Override
		public void onPageResult(int what, Object param) {
			// Only code 2 touches the network; codes 3 to 5 only open another fragment, and a code
			// outside 1 to 5 is ignored.
			switch (what) {
			case JkxSignBloodPressureRecordsFragment.ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case JkxSignBloodPressureRecordsFragment.ACTION_SUBMIT:
				// The submit action carries the query as a BloodPressureRecordsRequest for
				// getBloodPressureRecords.
				BloodPressureRecordsRequest cr = (BloodPressureRecordsRequest) param;
			    BaseRequest req = NetManager2.getInstance(getActivity()).getBloodPressureRecords(getNetCallback(), cr);
				sendRequest(req, false);
				break;
			// The page's Bundle is passed unchanged as the arguments of the opened fragment.
			case JkxSignBloodPressureRecordsFragment.ACTION_ADD:
		        ((JkxContentActivity) getActivity()).showFragment(169, (Bundle) param);
				break;
			case JkxSignBloodPressureRecordsFragment.ACTION_VIEW:
				Bundle b = (Bundle) param;
		        ((JkxContentActivity) getActivity()).showFragment(170, b);
				break;
			case JkxSignBloodPressureRecordsFragment.ACTION_EDIT:
				Bundle b1 = (Bundle) param;
		        ((JkxContentActivity) getActivity()).showFragment(171, b1);
				break;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle args = getArguments();

		// Arguments are optional; without them the view gets no member id but still receives the
		// handler.
		if (args != null) {
			String domain = args.getString("MEMBER_ID");
			((BloodPressureRecordsView) pageView).setMemberId(domain);
		}

		((BloodPressureRecordsView) pageView).setBackHandler(handler);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// This runs both when the fragment is hidden and when it is shown, and each time it binds
		// the same handler to the view again.
		super.onHiddenChanged(hidden);

		((BloodPressureRecordsView) pageView).setBackHandler(handler);
	}

	@Override
	protected void onResponse(int what, JkxResponseBase responseInfo) {
		Message msg = Message.obtain(handler);
		// Every reply is posted as message 1 whatever the request code, and errors use 2.
		msg.what = 1;
		msg.obj = responseInfo;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int what, String error) {
		Message msg = Message.obtain(handler);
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
