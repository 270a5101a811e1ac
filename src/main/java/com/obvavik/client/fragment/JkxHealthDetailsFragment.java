/*
 * Shows the details of one health record that arrives in the fragment arguments, and handles two
 * page actions: going back, or opening a URL the page supplies in a web page. Network hooks post
 * replies and errors to a HealthDetailsHandler through Message.obtain, so they are handled on that
 * handler's thread.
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
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxQueryBrChildResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.HealthDetailFragment;
import com.obvavik.client.uiframe.PageCallback;

@SuppressLint("HandlerLeak")
public class JkxHealthDetailsFragment extends FragmentParent {
	
	/**消息码*/
	/**相关就诊详细*/
	public static final int MSG_BACK = 1;
	
	/**
	 * The page sends this opId together with the URL string to open.
	 */
	public static final int MSG_OPEN_URL = 2;
	
	private final int backCode =1;
	private final int urlCode = 2;
	
	Handler handler;
	
	public JkxHealthDetailsFragment() {
		super();
		// The handler is built in the constructor, so onError and onResponse can post to it at any
		// point in the fragment's life.
		handler = new HealthDetailsHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		pageView = ((JkxApp)getActivity().getApplication()).getUiController()
				.createView(106, getActivity(), new HealthDetailsActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//取健康档案（就诊记录）的数据
		Bundle bundle = this.getArguments();
		// Without arguments no details are shown; if the key is missing, getSerializable returns
		// null and showDetails receives null.
		if (bundle != null) {
			JkxQueryBrChildResponse record = (JkxQueryBrChildResponse)bundle.getSerializable("health_record");
			((HealthDetailFragment)pageView).showDetails(record);
		}
		
	}

	@Override
	protected void onError(int what, String err) {
		// Message.obtain(handler) makes the handler the target, so sendToTarget delivers to it;
		// every error uses urlCode (2), whatever the incoming request code.
		Message msg = Message.obtain(handler);
		msg.what = urlCode;
		msg.obj = err;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int newState) {

	}

	@Override
	protected void onResult(int requestCode, Object result) {

	}

	@Override
	protected void onResponse(int what, JkxResponseBase res) {
		Message msg = Message.obtain(handler);
		// The request code passes through as msg.what, so it must match the codes the handler
		// expects.
		msg.what = what;
		msg.obj = res;
		msg.sendToTarget();
		
	}
	
	//事件操作
	class HealthDetailsActions implements PageCallback {

		@Override
		public void onPageResult(int opId, Object params) {
			Bundle bundle = null;
			switch (opId) {
			case MSG_BACK://返回
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
				
			case MSG_OPEN_URL://打开WEB详细信息
				// params must be a String (or null), stored under the key "URL" for the page that
				// opens next.
				String url = (String)params;
				bundle = new Bundle();
				bundle.putString("URL", url);
				((JkxContentActivity)getActivity()).showFragment(109, bundle);				
				break;
				
			default:
				break;
			}
		}
		
	}

}
