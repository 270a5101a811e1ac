/*
 * Lists family members and returns a choice to the previous screen. The page callback either goes
 * back, stores the page's data in AppState.params and goes back, or queries the member list with
 * JkxFamilyMemberResponseList as its target class. Responses, errors and results are posted to
 * requestHandle, a weak handler from FamilyMemberListHandler that the page view also receives.
 * AppState.params is the shared slot the chosen data travels in; JkxFamilyMemberListFragments
 * reads and clears it when shown again.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.FamilyMemberListView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxFamilyMemberListFragment extends FragmentParent {

	public final static int ACTION_LOAD_MEMBERS = 1;//返回
	public final static int ACTION_REFRESH = 2;//回传数据
	public final static int ACTION_SHOW_ERROR = 3;//加载成员
	
	private final int MSG_DEFAULT = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(90, getActivity(), new FamilyMemberCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        //统一注册handler
        ((FamilyMemberListView) pageView).attachHandler(requestHandle);
	}
	
	/**
	 * Built as field initialisers, so the handler exists before onActivityCreated attaches it to
	 * the view.
	 */
	WeakHandlers.Callback callback = new FamilyMemberListHandler(this);
	WeakHandlers.WeakHandler requestHandle = WeakHandlers
			.create(this, callback);
	
	@Override
	protected void onResponse(int code, JkxResponseBase response) {
		Message msg = Message.obtain(requestHandle);
		// The network code is used as what; errors below always use MSG_DEFAULT, which is 1.
		msg.what = code;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
		
	}

	@Override
	protected void onError(int errorCode, String errorMsg) {
		Message msg = Message.obtain(requestHandle);
		msg.what = MSG_DEFAULT;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int action, Object data) {
		Message msg = Message.obtain(requestHandle);
		msg.what = action;
		msg.obj = data;
		msg.sendToTarget();
	}
	
	class FamilyMemberCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			RequestBase infoEdit;
			// Cases go by constant value, not by the inline labels: 1 goes back, 2 hands data back
			// and 3 loads the members.
			switch(action) {
			case ACTION_LOAD_MEMBERS://返回
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case ACTION_REFRESH://发送数据
				AppState.params = null;
				// The null on the previous line is overwritten at once; the cast checks only that
				// data is a HashMap, not its key or value types.
				AppState.params = (HashMap<String, Object>) data;
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case ACTION_SHOW_ERROR://加载成员
				infoEdit = (RequestBase) data;
				BaseRequest request = NetManager2.getInstance(getActivity()).queryFamilyMembers(getNetCallback(), infoEdit);
				// The target class is set after the query is built and before it is sent.
				setTargetClass(JkxFamilyMemberResponseList.class);
				sendRequest(request, false);
				break;
			}
		}
		
	}
}
