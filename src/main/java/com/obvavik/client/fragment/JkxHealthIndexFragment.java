/*
 * Loads health index data for page view 38 and returns the results to that view through a Handler.
 * Actions from the view build queryHealthIndex requests through NetManager2 and send them with
 * sendRequest. onResponse and onError post a message with what set to 1 or 2 to messageHandler,
 * and the same handler is given to the HealthIndexView in onActivityCreated. A success action from
 * the view opens page 41 with the response under "health_index".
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
import com.obvavik.client.request.obj.HealthIndexListRequest;
import com.obvavik.client.rsp.obj.JkxHealthIndexResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.HealthIndexView;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHealthIndexFragment extends FragmentParent {

	public static final int ACTION_RELOAD_SUCCESS = 1;
	public static final int ACTION_RELOAD_ERROR = 2;
	public static final int ACTION_LOAD_INDEX = 3;
	public static final int ACTION_REFRESH_INDEX = 4;
	public static final int ACTION_LOAD_TREND = 5;
	public static final int ACTION_FINISH = 6;
	
	/**
	 * Message codes for messageHandler: reloadWhat carries the response object, and errorWhat
	 * carries the error text.
	 */
	private final int reloadWhat = 1;
	private final int errorWhat = 2;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(38, getActivity(),
						new HealthIndexActionHandler());
		return pageView.getView();
	}
	
	/**
	 * The view gets messageHandler only once it exists, so it shares the handler that onResponse
	 * and onError post to.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((HealthIndexView)pageView).setHandler(messageHandler);
	}
	
	@Override
	protected void onResponse(int whatRequest, JkxResponseBase rspObj) {
		// obtain binds the message to messageHandler, so sendToTarget delivers it on that
		// handler's looper with the response in obj.
		Message msg = Message.obtain(messageHandler);
		msg.what = reloadWhat;
		msg.obj = rspObj;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int whatRequest) {
	}
	@Override
	protected void onResult(int what, Object obj) {
	}
	
	/**
	 * A field initializer, so the handler exists as soon as the fragment is constructed, before
	 * any request is sent.
	 */
	Handler messageHandler = new HealthIndexHandler(this);
	
	@Override
	protected void onError(int what, String message) {
		Message msg = Message.obtain(messageHandler);
		msg.what = errorWhat;
		msg.obj = message;
		msg.sendToTarget();
	}
	
	class HealthIndexActionHandler implements PageCallback {
		@Override
		public void onPageResult(int type , Object obj) {
			BaseRequest reloadRequest;
			switch (type) {
			// The response is stored as a Serializable under "health_index", the same key that
			// JkxHealthIndexHistoryFragment.restoreHealthIndex reads.
			case ACTION_RELOAD_SUCCESS:
				JkxHealthIndexResponse response = (JkxHealthIndexResponse)obj;
				Bundle bundle = new Bundle();
				bundle.putSerializable("health_index", response);
				((JkxContentActivity) getActivity()).showFragment(41, bundle);
				break;
				
			// Loading and retrying after an error send the query with true as sendRequest's second
			// argument. Refresh and trend loading (below) send false. In every case obj must be a
			// HealthIndexListRequest.
			case ACTION_LOAD_INDEX:
			case ACTION_RELOAD_ERROR:
				HealthIndexListRequest reset = (HealthIndexListRequest)obj;
				reloadRequest = NetManager2.getInstance(getActivity()).queryHealthIndex(getNetCallback(),reset);
				sendRequest(reloadRequest, true);
				break;
				
			case ACTION_REFRESH_INDEX:	
			case ACTION_LOAD_TREND:
				HealthIndexListRequest reloadTrend = (HealthIndexListRequest)obj;
				reloadRequest = NetManager2.getInstance(getActivity()).queryHealthIndex(getNetCallback(),reloadTrend);
				sendRequest(reloadRequest, false);
				break;
				
			case ACTION_FINISH:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
				
			default:
				break;
			}
		}
	}
}
