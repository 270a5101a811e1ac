/*
 * Hosts the page for entering a blood-pressure record. It builds the view, then gives it the
 * current location, the member id, a handler and the screen width, and on submit it sends the
 * entered record through NetManager2. Replies and errors come back through onResponse and onError
 * and are posted to SignAddBloodPressureHandler as messages 1 and 2, while onResult and
 * onRequestState do nothing. screenWidth is measured in onCreateView and read only in onResume, so
 * the ruler depends on the view having been created first.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.RequestRecordDc;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.BloodPressureRecordAdd;
import com.obvavik.client.uiframe.PageCallback;

public class JkxSignAddBloodPressureRecordFragment extends FragmentParent {

	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_SUBMIT = 2;
	private final int ACTION_CLOSE_ALT = 1;
	private final int ACTION_SUBMIT_ALT = 2;
	/**
	 * Display width in pixels, captured in onCreateView and passed to the ruler on every resume.
	 */
	private int screenWidth;
	/**
	 * Created in the constructor with this fragment; the page's title handler and the network
	 * outcomes both post to it.
	 */
	Handler handler;

	public JkxSignAddBloodPressureRecordFragment() {
		super();

		handler = new SignAddBloodPressureHandler(JkxSignAddBloodPressureRecordFragment.this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		// The width is read before the page is created, so the value is set by the time onResume
		// shows the ruler.
		screenWidth = wm.getDefaultDisplay().getWidth();

		// Builds the view registered under 169, with BloodPressureActionHandler receiving its
		// close and submit codes.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(169, this.getActivity(), new BloodPressureActionHandler());
		return pageView.getView();
	}

	class BloodPressureActionHandler implements PageCallback {
		@Override
		public void onPageResult(int what, Object param) {
			switch (what) {
			case JkxSignAddBloodPressureRecordFragment.ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case JkxSignAddBloodPressureRecordFragment.ACTION_SUBMIT:
				// The submit action carries the entered values as a RequestRecordDc, which becomes
				// the body of addBloodPressureRecord.
				RequestRecordDc ra = (RequestRecordDc) param;
				BaseRequest req = NetManager2.getInstance(getActivity()).addBloodPressureRecord(getNetCallback(), ra);
				sendRequest(req, false);
				break;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The location comes from the base class and is set on the page before the member id and
		// the handler.
		AreaInfo location = getLocation();
		((BloodPressureRecordAdd) pageView).setLocation(location);

		Bundle args = getArguments();

		// Arguments are optional here; without them the page gets no remark.
		if (args != null) {
			String domain = args.getString("MEMBER_ID");
			((BloodPressureRecordAdd) pageView).setRemark(domain);
		}

		((BloodPressureRecordAdd) pageView).bindTitleHandler(handler);
	}

	@Override
	public void onResume() {
		// After the base resume, the ruler is shown again on each resume, using the width measured
		// in onCreateView.
		super.onResume();

		((BloodPressureRecordAdd) pageView).showRuler(screenWidth);
	}

	@Override
	protected void onResponse(int what, JkxResponseBase responseInfo) {
		Message msg = Message.obtain(handler);
		// Every successful reply is posted as message 1 whatever the request code, and errors use
		// 2, so the handler can tell the two apart.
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
