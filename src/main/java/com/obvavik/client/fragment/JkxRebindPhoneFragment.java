/*
 * Handles rebinding the account phone number: the page reports send-code, rebind and resend
 * actions, and each is mapped to a NetManager2 request sent through sendRequest. onActivityCreated
 * asks the PhoneBindPage to fill in the phone number. startCountdown runs a RebindPhoneTimerTask
 * every second, and onDestroy cancels it. Responses and errors are posted to a RebindPhoneHandler
 * built with this fragment.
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
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.RebindRequest;
import com.obvavik.client.request.obj.ValidateCodeRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.PhoneBindPage;

import java.util.Timer;

@SuppressLint("HandlerLeak")
public class JkxRebindPhoneFragment extends FragmentParent {
	public static final int ACTION_CLOSE = 1; // 关闭
	public static final int ACTION_SEND_CODE = 2; // 发送验证码
	public static final int ACTION_REBIND = 3; // 重新绑定
	public static final int ACTION_RESEND = 4; // 重新发送

	class ActionListener implements PageCallback {
		@Override
		public void onPageResult(int requestId, Object psl) {
			switch (requestId) {
			case ACTION_CLOSE:
				// 关闭
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_SEND_CODE:
				// 发送验证码
				ValidateCodeRequest req = (ValidateCodeRequest) psl;
				BaseRequest request = NetManager2.getInstance(getActivity()).sendValidateCode(
						getNetCallback(), req);
				sendRequest(request, false);
				break;
			case ACTION_REBIND:
				// 重新绑定
				RebindRequest req2 = (RebindRequest) psl;
				BaseRequest request2 = NetManager2.getInstance(getActivity()).rebindPhone(
						getNetCallback(), req2);
				sendRequest(request2, false);
				break;
			// ACTION_RESEND takes a RebindRequest, not the ValidateCodeRequest that
			// ACTION_SEND_CODE takes, and goes through resendRebind.
			case ACTION_RESEND:
				RebindRequest req3 = (RebindRequest) psl;
				BaseRequest request3 = NetManager2.getInstance(getActivity()).resendRebind(
						getNetCallback(), req3);
				sendRequest(request3, false);
				break;
			default:
				break;
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp application = (JkxApp) getActivity().getApplication();
		pageView = application.getUiController().createView(45, getActivity(), new ActionListener());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((PhoneBindPage) pageView).fillPhoneNumber();
	}

	Timer countdownTimer;
	/**
	 * These fields are package-private, so classes in this package that are given the fragment,
	 * such as the timer task, can reach them; startCountdown overwrites the initial 10 with 90.
	 */
	int countdownSeconds = 10;
	boolean resendEnabled = true;

	public void startCountdown() {
		// The countdown starts from 90; the task first fires after 1 second and then every 1000
		// ms.
		countdownSeconds = 90;
		countdownTimer = new Timer();
		countdownTimer.schedule(new RebindPhoneTimerTask(this), 1000, 1000);
	}

	@Override
	public void onDestroy() {
		// A java.util.Timer keeps its thread until it is cancelled, so it is stopped here; the
		// null check covers the case where startCountdown was never called.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	private final int ACTION_CODE_SENT = 3;
	private final int ACTION_CLOSE_DIALOG = 1;
	private final int ACTION_REBIND_DONE = 2;

	Handler handler = new RebindPhoneHandler(this);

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
		// Every response uses what = ACTION_CODE_SENT (3) regardless of request, with the request
		// id in arg1 to separate send-code, rebind and resend replies.
		m.what = ACTION_CODE_SENT;
		m.arg1 = requestId;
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
		// Errors use what = ACTION_CLOSE_DIALOG (1) and carry only the message text.
		m.what = ACTION_CLOSE_DIALOG;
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
