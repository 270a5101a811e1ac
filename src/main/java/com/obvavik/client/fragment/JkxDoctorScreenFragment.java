/*
 * Hosts the screening page, which loads filter conditions and hands the chosen ones back. onCreate
 * registers a connectivity receiver on the activity and onDestroy unregisters it, so these two
 * calls must stay paired. onActivityCreated gives the page an optional "Position" string and
 * attaches handler, which also receives the replies posted from onResponse and onError. Applying
 * the filters stores them in AppState.params and leaves the page.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.HospitalScreenPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class JkxDoctorScreenFragment extends FragmentParent {

	public static final int ACTION_RESERVED = 1;
	public static final int ACTION_LOAD = 2;
	public static final int ACTION_BACK = 3;
	public static final int ACTION_APPLY_PARAMS = 4;
	
	private final int requestCode = 2;

	Handler handler = new DoctorScreenHandler(this);

	/**
	 * Set by the caller before the view is created; only its "Position" string is read.
	 */
	private Bundle params;
	
	public void setParams(Bundle params) {
		this.params = params;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(32, getActivity(), new ScreenCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Without params the page gets no positions to parse.
		if (params != null) {		
			((HospitalScreenPage) pageView).parsePositions(params.getString("Position"));
		}

		((HospitalScreenPage)pageView).attachHandler(handler);
		
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		registerConnectivityReceiver();
	}
	
	
	/**
	 * Kept in a field so that onDestroy unregisters the same instance that onCreate registered;
	 * unregisterReceiver matches by instance.
	 */
	private BroadcastReceiver connectivityReceiver = new DoctorScreenReceiver(this);
	
	public void registerConnectivityReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on the hosting activity, not on the fragment, and it listens only for
		// CONNECTIVITY_ACTION broadcasts.
		getActivity().registerReceiver(connectivityReceiver, filter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the receiver from the activity when the fragment goes away. Calling this without
		// a matching registration throws IllegalArgumentException.
		getActivity().unregisterReceiver(connectivityReceiver);
	}
	
	@Override
	protected void onResponse(int requestCode, JkxResponseBase result) {
		
		Message msg = Message.obtain(handler);
		// The request code becomes what. Errors below always use 2, the same value as the
		// requestCode field.
		msg.what = requestCode;
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String error) {
		
		Message msg = Message.obtain(handler);
		msg.what = 2;
		msg.obj = error;
		msg.sendToTarget();		
	}

	@Override
	protected void onResult(int requestCode, Object result) {
	}

	
	@Override
	protected void onRequestState(int stateCode) {
	}
	
	class ScreenCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			switch (action) {
			case ACTION_APPLY_PARAMS :
				// The chosen filters replace any earlier AppState.params completely before the
				// page closes.
				AppState.params = null;
				AppState.params = (HashMap) data;
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_LOAD :
				// Conditions are queried with no request object; the reply arrives through
				// onResponse.
				BaseRequest request = NetManager2.getInstance(
						getActivity()).queryScreenConditions(getNetCallback(), null);
				sendRequest(request, false);
				break;
			case ACTION_BACK :
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			default :
				break;
			}
		}

	}
	
}
