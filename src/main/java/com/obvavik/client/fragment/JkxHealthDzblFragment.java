/*
 * Lists Dzbl query results, refreshes them, and opens one entry's link in a web page. MSG_QUERY
 * and MSG_REFRESH both send queryDzbl with the RequestBase from the page. They differ only in the
 * second argument to sendRequest: false for a query, true for a refresh. Every reply is posted to
 * HealthDzblHandler as successCode and every error as errorCode, whatever the request code, so the
 * handler cannot tell a query from a refresh.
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
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.rsp.obj.JkxHealthDzblResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.HealthIndicatorFragment;
import com.obvavik.client.uiframe.PageCallback;

public class JkxHealthDzblFragment extends FragmentParent {
	
	/**事件码*/
	public static final int MSG_BACK = 1;					//返回
	public static final int MSG_QUERY = 2;					//查询
	public static final int MSG_OPEN_LINK = 3;				//查看检查结果详情
	public static final int MSG_REFRESH = 4;				//刷新
	
	/**
	 * These are message codes for the handler, not page opIds; they share the values 1 and 2 with
	 * MSG_BACK and MSG_QUERY, but only by chance.
	 */
	private final int successCode = 1;
	private final int errorCode = 2;
	
	Handler handler;
	
	public JkxHealthDzblFragment() {
		super();
		// The handler holds this fragment and is created before any request can be sent.
		handler = new HealthDzblHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		pageView = ((JkxApp)getActivity().getApplication()).getUiController()
				.createView(39, getActivity(), new HealthDzblActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Binding the fragment's own handler lets title events reach HealthDzblHandler as well.
		super.onActivityCreated(savedInstanceState);
		((HealthIndicatorFragment)pageView).bindTitleHandler(handler);
	}

	@Override
	protected void onResponse(int what, JkxResponseBase res) {
		// The original code in what is dropped; the payload in obj carries the reply.
		Message msg = Message.obtain(handler);
		msg.what = successCode;
		msg.obj = res;
		msg.sendToTarget();
		
	}

	@Override
	protected void onError(int what, String err) {
		Message msg = Message.obtain(handler);
		msg.what = errorCode;
		msg.obj = err;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int newState) {

	}

	@Override
	protected void onResult(int requestCode, Object result) {

	}
	
	//事件操作
	class HealthDzblActions implements PageCallback {

		@Override
		public void onPageResult(int opId, Object params) {
			BaseRequest req = null;
			switch (opId) {
			case MSG_QUERY://查询
				RequestBase request = (RequestBase)params;
				req = NetManager2.getInstance(getActivity()).queryDzbl(getNetCallback(), request);
				sendRequest(req, false);
				break;
				
			case MSG_BACK://返回列表
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
				
			case MSG_OPEN_LINK://打开web界面
				// A null entry opens nothing; otherwise the entry's name and URL go into the
				// bundle as "title" and "url".
				JkxHealthDzblResponse obj = (JkxHealthDzblResponse)params;
				if(obj != null){
					Bundle bundle=new Bundle();
					bundle.putString("title", obj.getC_NAME());
					bundle.putString("url", obj.getC_URL());
					
					((JkxContentActivity)getActivity()).showFragment(23, bundle);
				}
				break;
			case MSG_REFRESH://刷新
				// request was declared in the MSG_QUERY case; the switch body is one scope, so
				// here it is only reassigned, not declared again.
				request = (RequestBase)params;
				req = NetManager2.getInstance(getActivity()).queryDzbl(getNetCallback(), request);
				sendRequest(req, true);
				break;
			default:
				break;
			}
		}
		
	}

}
