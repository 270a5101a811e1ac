/*
 * Shows view 79 from the app's UI controller and reacts to a single page state, MSG_BACK, by
 * asking the host JkxContentActivity to go back or finish. It sends no requests, so the four
 * response hooks have nothing to handle and stay empty.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;

public class JkxNotReceiveSecurityCodeFragment extends FragmentParent {

	public static final int MSG_BACK = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
				79, getActivity(), new NotReceiveSecurityCodeCallback());
		return pageView.getView();
	}
	
	//////////////////////////////////////////////////应答处理////////////////////////////////////////////////////
	
	@Override
	protected void onResponse(int target, JkxResponseBase rsp) {
		
	}

	@Override
	protected void onResult(int target, Object result) {
		
	}

	@Override
	protected void onError(int target, String errorMsg) {
		
	}

	@Override
	protected void onRequestState(int target) {
		
	}
	
	
///////////////////////////////////////////////////////触屏处理///////////////////////////////////////////////////
	class NotReceiveSecurityCodeCallback implements PageCallback {

		@Override
		public void onPageResult(int pageState, Object data) {
			switch(pageState){
			// The host must be a JkxContentActivity, or this cast throws ClassCastException; any
			// other page state is ignored.
			case MSG_BACK:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			}
		}
		
	}

}
