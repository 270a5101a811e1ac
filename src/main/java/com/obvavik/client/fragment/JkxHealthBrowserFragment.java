/*
 * Backs page 68, a browser for health records that loads records, opens detail pages and deletes
 * entries. BrowserActionHandler maps page actions to NetManager2 calls (record query, detail
 * query, delete), to navigation to pages 102 and 106, or to the delete dialog. Every reply goes
 * through onResponse, which gives request codes 104 and 300 their own message types and folds the
 * rest into type 1, while errors use type 2. The view receives the same handler in
 * onActivityCreated, and a refresh can be triggered through AppState.settings when the hidden
 * state changes.
 */
package com.obvavik.client.fragment;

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
import com.obvavik.client.request.obj.HealthRecordRequest;
import com.obvavik.client.request.obj.HealthRecordDeleteRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxQueryBrChildResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.HealthBrowserPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.ArrayList;

/**
 * 健康档案浏览页面，标识68
 */
public class JkxHealthBrowserFragment extends FragmentParent {

	/**
	 * These are page action codes for BrowserActionHandler. They are separate from the what values
	 * posted to handler, which are 1, 2, 104 and 300.
	 */
	public static final int ACTION_QUERY = 1;
	public static final int ACTION_OPEN_CHILD = 2;
	public static final int ACTION_CLOSE = 3;
	public static final int ACTION_REFRESH = 4;
	public static final int ACTION_LOAD_ROOT = 5;
	public static final int ACTION_OPEN_PAGE = 6;
	public static final int ACTION_LOAD_DETAIL = 7;
	public static final int ACTION_SHOW_DELETE_DIALOG = 8;
	public static final int ACTION_DELETE = 9;

	private final int rootLevel = 1;
	private final int childLevel = 2;

	/**
	 * HealthBrowserHandler receives every response and error message. The page view is bound to
	 * this same instance.
	 */
	Handler handler = new HealthBrowserHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(68, getActivity(), new BrowserActionHandler());
		return pageView.getView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((HealthBrowserPage) pageView).bindHandler(handler);	
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// This runs on hide and on show alike. Only a Ref equal to "2" triggers onRefresh and
		// clears settings; any other value, or no Ref, leaves settings in place for a later call.
		if (AppState.settings != null) {
			String ref = (String) AppState.settings.get("Ref");
			if (ref != null && ref.equals("2")) {
				((HealthBrowserPage) pageView).onRefresh();
				AppState.settings = null;
			}
		}	
	}
	
	@Override
	protected void onResponse(int curl, JkxResponseBase rsp) {
		// The request code becomes the message type only for 104 and 300, and any other code is
		// posted as what = 1. arg1 always keeps the original code, so a code of 57 arrives as what
		// 1 with arg1 57.
		Message msg = Message.obtain(handler);
		switch (curl) {
		case 104:
			msg.what = 104;
			msg.obj = rsp;
			msg.arg1 = curl;
			msg.sendToTarget();
			break;
		case 300:
			msg.what = 300;
			msg.obj = rsp;
			msg.arg1 = curl;
			msg.sendToTarget();
			break;
		default:
			msg.what = 1;
			msg.obj = rsp;
			msg.arg1 = curl;
			msg.sendToTarget();
			break;
		}
	}
	
	@Override
	protected void onResult(int action, Object param) {

	}
	
	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onError(int curl, String msg) {
		Message toast = Message.obtain(handler);
		// Errors are type 2, distinct from the three response types, and carry the text in obj.
		toast.what = 2;
		toast.obj = msg;
		toast.sendToTarget();
	}

	class BrowserActionHandler implements PageCallback {

		@Override
		public void onPageResult(int action, Object param) {
			switch (action) {
			case ACTION_REFRESH:
				// Refresh and root load make the same queryHealthRecord call with true as the
				// second sendRequest argument. ACTION_QUERY makes that call with false.
				HealthRecordRequest refreshRecord = (HealthRecordRequest) param;
				BaseRequest refreshReq = NetManager2.getInstance(getActivity()).queryHealthRecord(getNetCallback(), refreshRecord);
				sendRequest(refreshReq, true);
				break;
			case ACTION_OPEN_PAGE:
				Bundle bundle = (Bundle) param;
				((JkxContentActivity) getActivity()).showFragment(102, bundle);
				break;
			case ACTION_LOAD_ROOT:
				HealthRecordRequest loadRootRecord = (HealthRecordRequest) param;
				BaseRequest loadRootReq = NetManager2.getInstance(getActivity()).queryHealthRecord(getNetCallback(), loadRootRecord);
				sendRequest(loadRootReq, true);
				break;
			case ACTION_LOAD_DETAIL:
				// Detail lookups take a LoginRequest as their parameter, not a
				// HealthRecordRequest.
				LoginRequest lodDetailRecord = (LoginRequest) param;
				BaseRequest loaddetailReq = NetManager2.getInstance(getActivity()).queryRecordDetail(getNetCallback(), lodDetailRecord);
				sendRequest(loaddetailReq, false);
				break;
			case ACTION_QUERY:
				HealthRecordRequest dataRecord = (HealthRecordRequest) param;
				BaseRequest req = NetManager2.getInstance(getActivity()).queryHealthRecord(getNetCallback(), dataRecord);
				sendRequest(req, false);
				break;
			case ACTION_OPEN_CHILD:
				// The response is wrapped in a new Bundle under health_record before page 106 is
				// opened.
				JkxQueryBrChildResponse recordRsp = (JkxQueryBrChildResponse) param;
				Bundle child = new Bundle();
				child.putSerializable("health_record", recordRsp);
				((JkxContentActivity) getActivity()).showFragment(106, child);
				break;
			case ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_DELETE:
				// The delete request comes from the page ready-made and is sent as is. Its reply
				// returns through onResponse under the default type 1 unless its code is 104 or
				// 300.
				HealthRecordDeleteRequest deleteRequest = (HealthRecordDeleteRequest) param;
				BaseRequest deleteReq = NetManager2.getInstance(getActivity()).deleteHealthRecord(getNetCallback(), deleteRequest);
				sendRequest(deleteReq, false);
				break;
			// ACTION_SHOW_DELETE_DIALOG sends no request. It opens the delete dialog with the ArrayList passed
			// by the page.
			case ACTION_SHOW_DELETE_DIALOG:
				((HealthBrowserPage)pageView).showDeleteDialog((ArrayList) param);
				break;				
			default:
				break;
			}
		}
	}

}
