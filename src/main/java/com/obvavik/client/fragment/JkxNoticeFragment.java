/*
 * Shows notice page 29 and links it to the network layer. The view reports page states to
 * NoticeCallback, which sends a notice request, opens page 100, shows a toast or closes the page.
 * Network outcomes are posted to handler as message codes: a response as an empty message, and an
 * error with its text in obj.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.FeedbackRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.PageCallback;

@SuppressLint("HandlerLeak")
public class JkxNoticeFragment extends FragmentParent {
	public static final int MSG_SHOW_NOTICE = 1;
	public static final int MSG_SHOW_TOAST = 2;
	public static final int MSG_CLOSE = 3;
	public static final int MSG_OPEN_PAGE = 4;

	/**
	 * These are the message codes posted to handler: 1 for a response and 2 for an error. In
	 * value they equal MSG_SHOW_NOTICE and MSG_SHOW_TOAST.
	 */
	private final int first = 1;
	private final int second = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
				29, getActivity(),
				new NoticeCallback());
		return pageView.getView();
	}

	// //////////////////////////////////////////////////应答处理////////////////////////////////////////////////////

	@Override
	protected void onResponse(int target, JkxResponseBase rsp) {
		// handler is set by a field initializer at construction, so it exists before any response
		// arrives; neither target nor rsp is passed on, only the code.
		handler.sendEmptyMessage(first);
	}

	@Override
	protected void onError(int target, String errorMsg) {
		// errorMsg is placed in msg.obj as it is, null included.
		Message msg = new Message();
		msg.what = second;
		msg.obj = errorMsg;
		handler.sendMessage(msg);
	}

	@Override
	protected void onRequestState(int target) {

	}

	@Override
	protected void onResult(int target, Object result) {

	}

	// ////////////////////////////////////////////////////状态机////////////////////////////////////////////////////
	Handler handler = new NoticeHandler(this);

	// ///////////////////////////////////////////////////////触屏处理///////////////////////////////////////////////////
	class NoticeCallback implements PageCallback {

		@Override
		public void onPageResult(int pageState, Object data) {
			BaseRequest request;
			switch (pageState) {
			// data must be a FeedbackRequest, or the cast throws ClassCastException.
			case MSG_SHOW_NOTICE:
				FeedbackRequest record = (FeedbackRequest) data;
				request = NetManager2.getInstance(getActivity()).requestNotice(
						getNetCallback(), record);
				sendRequest(request, false);
				break;

			case MSG_OPEN_PAGE:
				((JkxContentActivity) getActivity()).showFragment(
						100, null);
				break;
			case MSG_SHOW_TOAST:
				// data is cast to String, so any other type throws ClassCastException.
				ToastUtil.show(getActivity(),
						(String) data, Toast.LENGTH_SHORT);
				break;
			case MSG_CLOSE:
				((JkxContentActivity) getActivity())
						.backOrFinish();
				break;
			}
		}
	}
}
