/*
 * Shows the details of one bound device and lets the user cancel the binding. The device arrives
 * as a serializable JkxQueryBindResponse under "BindDeviceDetail" in the arguments. It is handed
 * to the page once onActivityCreated runs, after onCreateView has created pageView. A cancel
 * action sends the page's CancelBindRequest through NetManager2. The answer is posted to handler
 * with what = 1, and errors with what = 2, for CancelBindDeviceHandler.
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
import com.obvavik.client.request.obj.CancelBindRequest;
import com.obvavik.client.rsp.obj.JkxQueryBindResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.DeviceBindView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 设备
 */
@SuppressWarnings("unused")
public class JkxCancelBindDeviceFragment extends FragmentParent {

	/**
	 * 退出界面
	 */
	public static final int ACTION_BACK = 1;

	/**
	 * 解除绑定
	 */
	public static final int ACTION_CANCEL_BIND = 2;

	/**
	 * 响应信息
	 */
	private final int responseWhat = 1;

	/**
	 * 错误信息
	 */
	private final int errorWhat = 2;

	/**
	 * Both network paths post to this handler.
	 */
	Handler handler = new CancelBindDeviceHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// With no arguments, no bind info is shown. A bundle without the key gives null from
		// getSerializable, and that null is passed on to showBindInfo.
		if (bundle != null) {
			JkxQueryBindResponse bindDevice = (JkxQueryBindResponse) bundle
					.getSerializable("BindDeviceDetail");
			((DeviceBindView) pageView).showBindInfo(bindDevice);

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) (getActivity().getApplication());
		// Stored in the inherited pageView, so onActivityCreated can cast it to DeviceBindView
		// afterwards.
		pageView = app.getUiController().createView(
				186, getActivity(),
				new CancelBindDeviceActionListener());
		return pageView.getView();
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResponse(int nEventTyp, JkxResponseBase pObj) {
		Message msg = Message.obtain(handler);
		// Every answer uses what = 1, whatever the event type, so the handler separates responses
		// from errors only by this value.
		msg.what = responseWhat;
		msg.obj = pObj;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int nType, Object extParams) {

	}

	@Override
	protected void onError(int nError, String strError) {
		Message msg = Message.obtain(handler);
		msg.what = errorWhat;
		msg.obj = strError;
		msg.sendToTarget();

	}

	/**
	 * 监听Page发出的事件
	 */
	class CancelBindDeviceActionListener implements PageCallback {

		@SuppressWarnings("unchecked")
		@Override
		public void onPageResult(int actionId, Object actionObject) {
			switch (actionId) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_CANCEL_BIND:
				// The page builds the cancel request, and getNetCallback() brings the server's
				// answer back to onResponse or onError.
				CancelBindRequest cancelBindRequest = (CancelBindRequest) actionObject;
				BaseRequest login = NetManager2.getInstance(getActivity())
						.requestCancelBind(getNetCallback(), cancelBindRequest);
				sendRequest(login, false);
				break;
			}

		}
	}

}
