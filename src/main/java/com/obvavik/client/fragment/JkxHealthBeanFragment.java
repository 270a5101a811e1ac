/*
 * Backs page 76, which shows health bean figures and their details. BeanActionHandler turns page
 * actions into closing the page, showing a toast, opening page 23 with a page-supplied Bundle, or
 * sending a queryHealthBean request. Network replies and errors are posted to handler, a
 * HealthBeanHandler, and the view also receives that handler in onActivityCreated. The count is
 * set again from the app's UserInfo on every resume.
 */
package com.obvavik.client.fragment;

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
import com.obvavik.client.request.obj.PointsDetailRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.HealthBeanView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 健康豆页面，页面标识76
 */
public class JkxHealthBeanFragment extends FragmentParent {

	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_QUERY = 2;
	public static final int ACTION_TOAST = 3;
	public static final int ACTION_OPEN_BROWSER = 4;
	
	/**
	 * This is the what value used for errors. It equals ACTION_CLOSE numerically, but it travels
	 * to handler, not to BeanActionHandler.
	 */
	private static final int defaultWhat = 1;

	Handler handler = new HealthBeanHandler(this);
	private String pendingId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(76, getActivity(), new BeanActionHandler());
		return pageView.getView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((HealthBeanView) pageView).setTitleHandler(handler);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// UserInfo is read on every resume rather than once, so the view shows whatever it holds
		// each time the page returns to the foreground.
		UserInfo userInfo = ((JkxApp) getActivity().getApplication()).getDataStore();
		((HealthBeanView) pageView).setBeanNum(userInfo);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResponse(int what, JkxResponseBase rsp) {
		// This posts to handler with the request code as what and the response as obj.
		Message msg = Message.obtain(handler);
		msg.what = what;
		msg.obj = rsp;
		msg.sendToTarget();
	}
	
	@Override
	protected void onRequestState(int state) {

	}
	
	/**
	 * Page results are not forwarded to the handler here. Only network traffic reaches handler.
	 */
	@Override
	protected void onResult(int action, Object param) {
		
	}
	
	@Override
	protected void onError(int curl, String msg) {
		// Errors carry the message text in obj with what = defaultWhat.
		Message toast = Message.obtain(handler);
		toast.what = defaultWhat;
		toast.obj = msg;
		toast.sendToTarget();
	}
	
	class BeanActionHandler implements PageCallback {
		@Override
		public void onPageResult(int action, Object param) {
			switch (action) {
			case ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_QUERY:
				PointsDetailRequest healthBeanRequest = (PointsDetailRequest) param;
				// The request is sent without a setTargetClass call, so no response type is named
				// for it here.
				BaseRequest req = NetManager2.getInstance(getActivity()).queryHealthBean(getNetCallback(), healthBeanRequest);
				sendRequest(req, false);
				break;
			case ACTION_TOAST:
				// param must be a String, or the cast throws ClassCastException.
				ToastUtil.show(getActivity(), (String) param, 0);
				break;
			case ACTION_OPEN_BROWSER:
				Bundle bundle = (Bundle) param;
				((JkxContentActivity) getActivity()).showFragment(23, bundle);
				break;
			default:
				break;
			}
		}
	}
	
}
