/*
 * Displays the user's QR code on a page from the UI controller and keeps a repeating timer running
 * while the view exists. onCreateView builds the page, onActivityCreated fills it from the app's
 * UserInfo and starts the timer, and onDestroyView cancels the timer. Network responses and errors
 * are not handled inline but are posted as Messages to a QRCodeHandler built with this fragment.
 * requestQrCode issues the QR code query through NetManager2.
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
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.QrCodeRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.QrCodeView;

import java.util.Timer;

/**
 * {@link Fragment} ： 我的二维码
 * 
 */
@SuppressLint("HandlerLeak")
public class JkxQRCodeFragmnet extends FragmentParent {
	private final int initialStatus = 1;
	private final int maxRetries = 3;

	Handler handler = new QRCodeHandler(this);

	public static final int MSG_CLOSE = 1;
	public static final int MSG_REFRESH = 3;
	public static final int MSG_ERROR = 2;
	int countdownSeconds = 10;

	class ActionListener implements PageCallback {
		@Override
		public void onPageResult(int requestId, Object psl) {
			switch (requestId) {
			case MSG_CLOSE:
				// 关闭
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		JkxApp app = (JkxApp) getActivity().getApplication();
		UserInfo dataStore = app.getDataStore();
		((QrCodeView) pageView).showQrCode(dataStore.residentId, dataStore);
		// This runs after onCreateView, so pageView is already set; the cast to QrCodeView depends
		// on createView(85, ...) returning that type.
		this.startCountdown();
	}

	Timer countdownTimer;

	public void startCountdown() {
		// The counter is reset to 120 before scheduling; the task first fires 1 second later and
		// then repeats every 3 seconds (1000 * 3 ms).
		countdownSeconds = 120;
		countdownTimer = new Timer();
		countdownTimer.schedule(new QRCodeTimerTask(this), 1000, 1000 * 3);
	}

	@Override
	public void onDestroyView() {
		// Cancelling here stops the timer task from firing after the view is gone, and nulling the
		// field makes a second call do nothing.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroyView();
	}

	public void requestQrCode() {
		QrCodeRequest qrCodeRequest = new QrCodeRequest();
		BaseRequest request = NetManager2.getInstance(getActivity()).queryQrCode(
				getNetCallback(), qrCodeRequest);
		sendRequest(request, true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		pageView = app.getUiController().createView(85, getActivity(), new ActionListener());
		return pageView.getView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.obvavik.client.fragment.FragmentParent#onResponse(int, com.obvavik
	 * .client.rsp.obj.JkxResponseBase)
	 */
	@Override
	protected void onResponse(int requestId, JkxResponseBase obj) {
		Message m = Message.obtain(handler);
		m.what = requestId;
		m.obj = obj;
		m.sendToTarget();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.obvavik.client.fragment.FragmentParent#onError(int, java.lang.String)
	 */
	@Override
	protected void onError(int requestId, String err) {
		Message m = Message.obtain(handler);
		// Every error, whatever its request id, is posted with what = MSG_CLOSE and the error
		// string as obj.
		m.what = MSG_CLOSE;
		m.obj = err;
		m.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
	}

	@Override
	protected void onResult(int requestId, Object result) {
	}
}
