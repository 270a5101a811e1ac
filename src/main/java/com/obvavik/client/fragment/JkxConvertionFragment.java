/*
 * Shows page 143, the same page id the conversation list uses, with a callback that acts only on
 * result code 1 by going back and ignores every other code. Network replies are posted to handler
 * with the request type in what, and errors are posted as MSG_ERROR. onResult and onRequestState
 * do nothing. No request is sent from this class.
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
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ViewFactory;

@SuppressLint("HandlerLeak")
public class JkxConvertionFragment extends FragmentParent {

	private final int TYPE_FIRST = 1;
	private final int TYPE_SECOND = 2;

	public final static int MSG_SUCCESS = 1;
	public final static int MSG_ERROR = 2;

	/**
	 * Every message posted below goes to this handler, which is built with a reference to this
	 * fragment.
	 */
	Handler handler = new ConvertionHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		JkxApp uiController = (JkxApp) getActivity().getApplication();
		ViewFactory manager = uiController.getUiController();

		pageView = manager.createView(143,
				getActivity(), new ConvertionActionHandler());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	class ConvertionActionHandler implements PageCallback {

		@Override
		public void onPageResult(int ResultCode, Object data) {
			switch (ResultCode) {
			case 1:
				JkxContentActivity oActivity = (JkxContentActivity) getActivity();
				oActivity.backOrFinish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onError(int type, String text) {
		Message msg = Message.obtain(handler);
		msg.what = MSG_ERROR;
		msg.obj = text;
		msg.sendToTarget();

	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResult(int type, Object object) {

	}

	@Override
	protected void onResponse(int type, JkxResponseBase data) {
		Message msg = Message.obtain(handler);
		// Unlike onError, this message puts the request type in what, not a fixed MSG_* code.
		msg.what = type;
		msg.obj = data;
		msg.sendToTarget();

	}

}
