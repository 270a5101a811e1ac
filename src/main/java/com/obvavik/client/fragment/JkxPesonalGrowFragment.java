/*
 * Shows personal growth page 108. The view gets handler once the activity is created and is filled
 * again from the user data store on every resume. Its query state sends a growth request built
 * from a RequestRecordCd, and the other known state closes the page. Responses reach handler with
 * their request target as the code and the response in obj; errors always use code 2 with their
 * text in obj.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.RequestRecordCd;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.PersonalGrowthView;

@SuppressLint("HandlerLeak")
public class JkxPesonalGrowFragment extends FragmentParent {
	public static final int MSG_SHOW_GROW = 1;
	public static final int MSG_QUERY_GROW = 2;

	private final int firstState = 1;

	/**
	 * This is the code for every error posted to handler. In value it equals MSG_QUERY_GROW.
	 */
	private final int secondState = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(108, getActivity(),
						new PesonalGrowCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((PersonalGrowthView) pageView).bindHandler(handler);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not just the first, so returning to the page shows the current
		// user info.
		UserInfo dataStore = ((JkxApp) getActivity().getApplication())
				.getDataStore();
		((PersonalGrowthView)pageView).showPersonInfo(dataStore);
	}
	
	// //////////////////////////////////////////////////应答处理////////////////////////////////////////////////////
	@Override
	protected void onResponse(int target, JkxResponseBase rsp) {
		// obtain(handler) sets the handler as the message target, so sendToTarget can deliver the
		// message on that handler's looper.
		Message msg = Message.obtain(handler);
		msg.what = target;
		msg.obj = rsp;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int target, String errorMsg) {
		Message msg = Message.obtain(handler);
		msg.what = secondState;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int target) {

	}

	@Override
	protected void onResult(int target, Object result) {

	}

	// //////////////////////////////////////////////////状态机////////////////////////////////////////////////////
	Handler handler = new PersonalGrowHandler(this);

	// /////////////////////////////////////////////////////触屏处理///////////////////////////////////////////////////
	class PesonalGrowCallback implements PageCallback {

		@Override
		public void onPageResult(int pageState, Object data) {
			switch (pageState) {
			case MSG_QUERY_GROW:
				BaseRequest request;
				// data must be a RequestRecordCd, or the cast throws ClassCastException.
				RequestRecordCd record = (RequestRecordCd) data;
				request = NetManager2.getInstance(getActivity()).requestPersonalGrow(
						getNetCallback(), record);
				sendRequest(request, false);
				break;

			case MSG_SHOW_GROW:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;

			}
		}
	}
}
