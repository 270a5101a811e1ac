/*
 * Shows a department list. As soon as the activity is created it requests the departments, with a
 * null request object and JkxGetMoreDepartResponseList as target class. The outcome is posted to
 * requestHandle, a weak handler around MoreDepartListener. Page actions either close the page or
 * open another page with a given Bundle.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.rsp.obj.JkxGetMoreDepartResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;

public class JkxMoreDepartFragment extends FragmentParent {

	private final int ACTION_BASE = 1;

	private final int ACTION_NEXT = 2;

	/*
	 * ui消息what
	 */
	public final static int MSG_CLOSE = 1;
	public final static int MSG_LOAD = MSG_CLOSE + 1;
	public final static int MSG_OPEN = MSG_LOAD + 1;

	/*
	 * 构造函数
	 */
	public JkxMoreDepartFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) (getActivity().getApplication())).getUiController().createView(
				94, getActivity(), new MoreDepartActionListener());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView, so the load request is sent each time the view is rebuilt and
		// the activity is created.
		super.onActivityCreated(savedInstanceState);
		
		// No request object is passed, and the target class is set before sendRequest so the
		// response is expected as JkxGetMoreDepartResponseList.
		BaseRequest request = NetManager.getInstance(getActivity()).getMoreDepartments(getNetCallback(),
				null);
			setTargetClass(JkxGetMoreDepartResponseList.class);
			sendRequest(request, false);
	}

	WeakHandlers.Callback actionListener = new MoreDepartListener(this);
	/**
	 * Must follow actionListener, because fields initialize in textual order.
	 */
	WeakHandlers.WeakHandler requestHandle = WeakHandlers
			.create(this, actionListener);

	/*
	 * UI返回处理
	 */
	class MoreDepartActionListener implements PageCallback {
		@Override
		public void onPageResult(int actionType, Object extra) {
			// Close uses ACTION_BASE (1), the same value as MSG_CLOSE, while opening uses MSG_OPEN
			// (3) and passes the Bundle to showFragment with code 88.
			switch (actionType) {
			case ACTION_BASE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case MSG_OPEN:
				Bundle bundle = (Bundle) extra;
				((JkxContentActivity) getActivity()).showFragment(88,
						bundle);
				break;
			}
		}
	}

	/*
	 * 数据返回
	 */
	@Override
	protected void onResponse(int requestId, JkxResponseBase response) {
		Message msg = Message.obtain(requestHandle);
		msg.what = requestId;
		msg.obj = response;
		// The request id is copied into both what and arg1.
		msg.arg1 = requestId;
		msg.sendToTarget();
	}

	/*
	 * fail数据返回
	 */
	@Override
	protected void onError(int requestId, String msg) {
		Message message = Message.obtain(requestHandle);
		// Every error arrives as what MSG_LOAD (2), with the text in obj, whichever request
		// failed.
		message.what = MSG_LOAD;
		message.obj = msg;
		message.sendToTarget();
	}

	/*
	 * 请求状态
	 */
	@Override
	protected void onRequestState(int requestId) {

	}

	@Override
	protected void onResult(int resId, Object result) {
		Message message = Message.obtain(requestHandle);
		// The result id is passed through unchanged as what.
		message.what = resId;
		message.obj = result;
		message.sendToTarget();
	}

}
