/*
 * Shows the history of a health index in page view 41. A load action from the view sends a
 * queryHealthIndexHistory request through NetManager2. onResponse and onError post the response or
 * the error text to messageHandler, which the view also receives in onActivityCreated. An open-URL
 * action opens page 23 with a title and the URL, or shows a toast when the URL is blank.
 * restoreHealthIndex reads a saved response under "health_index".
 */
package com.obvavik.client.fragment;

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
import com.obvavik.client.request.obj.HealthIndexHistoryRequest;
import com.obvavik.client.rsp.obj.JkxHealthIndexResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.HealthIndexHistoryView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHealthIndexHistoryFragment extends FragmentParent {

	/**
	 * Action codes that the view sends as type to onPageResult.
	 */
	public static final int ACTION_SHOW_HISTORY = 1;
	public static final int ACTION_LOAD_HISTORY = 2;
	public static final int ACTION_OPEN_URL = 3;
	
	/**
	 * Private message codes for messageHandler, with the same values (1 and 2) as
	 * ACTION_SHOW_HISTORY and ACTION_LOAD_HISTORY. Inside onPageResult, case ACTION_FINISH
	 * resolves to this private 1, so a view action of type 1 calls backOrFinish.
	 */
	private final int ACTION_FINISH = 1;
	private final int ACTION_LOAD_HISTORY_ERROR = 2;
	
	/**
	 * Set only by restoreHealthIndex, and null until that method is called with a non-null bundle.
	 */
	JkxHealthIndexResponse healthIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(41, getActivity(),
						new HealthIndexHistoryActionHandler());
		return pageView.getView();
	}
	
	public void restoreHealthIndex(Bundle savedInstanceState){
		// A null bundle leaves healthIndex unchanged.
		if (savedInstanceState != null){
			healthIndex = (JkxHealthIndexResponse)savedInstanceState.getSerializable("health_index");
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((HealthIndexHistoryView)pageView).setHandler(messageHandler);
	}

	@Override
	protected void onResponse(int whatRequest, JkxResponseBase rspObj) {
		// A response is posted with what 1 and the response in obj; errors below use what 2.
		Message msg = Message.obtain(messageHandler);
		msg.what = ACTION_FINISH;
		msg.obj = rspObj;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int whatRequest) {
	}
	@Override
	protected void onResult(int what, Object obj) {
	}
	
	Handler messageHandler = new HealthIndexHistoryHandler(this);
	
	@Override
	protected void onError(int what, String message) {
		Message msg = Message.obtain(messageHandler);
		msg.what = ACTION_LOAD_HISTORY_ERROR;
		msg.obj = message;
		msg.sendToTarget();
	}
	
	class HealthIndexHistoryActionHandler implements PageCallback {
		@Override
		public void onPageResult(int type , Object obj) {
			BaseRequest reloadRequest;
			switch (type) {
			case ACTION_LOAD_HISTORY:
				HealthIndexHistoryRequest load = (HealthIndexHistoryRequest)obj;
				reloadRequest = NetManager2.getInstance(getActivity()).queryHealthIndexHistory(getNetCallback(),load);
				sendRequest(reloadRequest, false);
				break;
				
			case ACTION_FINISH:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
				
			case ACTION_OPEN_URL:
				String url = (String)obj;
				// For example, null, "" and "   " all show the toast. A URL with surrounding
				// spaces passes the check and is passed on untrimmed.
				if(null == url || url.trim().length() < 1){
					ToastUtil.show(getActivity(), "临床意义不存在", 0);
				}else{
					// Page 23 receives the "title" and "url" keys.
					Bundle url_bundle = new Bundle();
					url_bundle.putString("title", "临床意义");
					url_bundle.putString("url",url);
					((JkxContentActivity) getActivity()).showFragment(23, url_bundle);
				}
				break;
				
			default:
				break;
			}
		}
	}
	
}
