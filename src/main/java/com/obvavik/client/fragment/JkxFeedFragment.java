/*
 * Runs the feedback page: the page callback either sends a FeedbackListRequest through
 * NetManager2.submitFeedback or goes back through JkxContentActivity. Responses are posted to
 * handler, a FeedHandler, with what set to the network code, while errors are posted as MSG_SUBMIT
 * with only the message text. The page's title is bound to the same handler in onActivityCreated.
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
import com.obvavik.client.request.obj.FeedbackListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.FeedbackFragment;
import com.obvavik.client.uiframe.PageCallback;

/**
 * Feedback page; submits user feedback and reports responses and errors to handler.
 */
@SuppressLint("HandlerLeak")
public class JkxFeedFragment extends FragmentParent {

	public static final int ACTION_LOAD_FEED = 1;//返回
	public static final int ACTION_SUBMIT_FEED = 2;//上报反馈信息
	
	private final int MSG_LOAD = 1;
	private final int MSG_SUBMIT = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// FeedCallback receives the page's actions; later casts of pageView to FeedbackFragment
		// depend on the view built here.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(100, getActivity(), new FeedCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//统一注册titlehandler
		((FeedbackFragment) pageView).bindTitleHandler(handler);
	}
	
	/**
	 * A field initialiser, so handler exists before onActivityCreated binds it to the title.
	 */
	Handler handler = new FeedHandler(this);
	
	@Override
	protected void onResponse(int what, JkxResponseBase response) {
		Message msg = Message.obtain(handler);
		// The network code is used as what, so the handler tells responses apart by that code.
		msg.what = what;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
		
	}

	@Override
	protected void onError(int errorCode, String errorMsg) {
		Message msg = Message.obtain(handler);
		// errorCode is dropped; all errors share MSG_SUBMIT, which is 2.
		msg.what = MSG_SUBMIT;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int action, Object data) {
		
	}
	
	class FeedCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			// Only actions 2 and 1 are handled; any other value is ignored.
			switch(action) {
			case ACTION_SUBMIT_FEED://提交反馈
				// data must be a FeedbackListRequest or the cast throws.
				FeedbackListRequest feedbackRequest = (FeedbackListRequest)data;
				BaseRequest request = NetManager2.getInstance(getActivity()).submitFeedback(getNetCallback(), feedbackRequest);
				// Sent with false as the second argument, like the other non-query sends.
				sendRequest(request, false);
				break;
			case ACTION_LOAD_FEED://返回
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			}
		}
	}
}
