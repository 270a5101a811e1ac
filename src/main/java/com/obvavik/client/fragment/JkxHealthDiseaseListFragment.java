/*
 * Shows a disease category list and passes the user's choice back to the previous page through the
 * static AppState.params. The page asks for the list with MSG_QUERY, which sends queryDiseaseList
 * after naming JkxDiseaseSortResponseList as the target class. On MSG_SAVE_SELECTION the chosen
 * HashMap is stored and the fragment goes back. In this code,
 * JkxHealthFileInputFragment.onHiddenChanged reads AppState.params and then clears it. Replies,
 * errors and results are all posted to a handler built around HealthDiseaseListCallback.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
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
import com.obvavik.client.rsp.obj.JkxDiseaseSortResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.DiseaseListFragment;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

public class JkxHealthDiseaseListFragment extends FragmentParent {
	
	/**用消息码*/
	/**疾病分类*/
	public static final int MSG_BACK = 1;
	public static final int MSG_QUERY = 2;
	public static final int MSG_SAVE_SELECTION = 3;
	 
	/**
	 * Failures are reported under this code, which matches MSG_QUERY (2), so the callback treats
	 * any error as a failed query.
	 */
	private final int queryCode =2;
	
	WeakHandlers.Callback listener;  //消息回调
	WeakHandlers.WeakHandler handler;

	public JkxHealthDiseaseListFragment() {
		super();
		listener = new HealthDiseaseListCallback(this);
		handler = WeakHandlers.create(this, listener);
	}

	@Override
	public void onAttach(Activity activity) {
		
		super.onAttach(activity);
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		pageView = ((JkxApp)getActivity().getApplication()).getUiController()
				.createView(218, getActivity(), new HealthDiseaseListActions());
		return pageView.getView();
	}
	
	
	/**
	 * The page's title handler is this fragment's own handler, so title events reach
	 * HealthDiseaseListCallback.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((DiseaseListFragment)pageView).bindTitleHandler(handler);
	}

	@Override
	protected void onResponse(int what, JkxResponseBase res) {
		// The request code passes through as msg.what.
		Message msg = Message.obtain(handler);
		msg.what = what;
		msg.obj = res;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int what, String err) {
		Message msg = Message.obtain(handler);
		// Every error uses queryCode, whatever the incoming request code.
		msg.what = queryCode;
		msg.obj = err;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int newState) {

	}

	@Override
	protected void onResult(int what, Object result) {
		// onResult is forwarded the same way as onResponse, so the callback receives both under
		// their original codes.
		Message msg = Message.obtain(handler);
		msg.what = what;
		msg.obj = result;
		msg.sendToTarget();
	}
	
	class HealthDiseaseListActions implements PageCallback {

		@Override
		public void onPageResult(int opId, Object params) {

			BaseRequest req = null;
			switch (opId) {
			case MSG_BACK://返回
				
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case MSG_QUERY://疾病分类
				RequestBase diseaseRequest = (RequestBase)params;
				req = NetManager2.getInstance(getActivity()).queryDiseaseList(getNetCallback(),diseaseRequest );
				// The target class is set before sendRequest, so it is already in place when the
				// reply to this request is handled.
				setTargetClass(JkxDiseaseSortResponseList.class);
				sendRequest(req, false);
				break;
			case MSG_SAVE_SELECTION:
				
				AppState.params = null;
				// params must be a HashMap or null; the first assignment to null makes no
				// difference, since the second one replaces it at once.
				AppState.params = (HashMap)params;
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			default:
				break;
			}
		}
		
	}

}
