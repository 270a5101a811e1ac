/*
 * Builds the doctor evaluation page from the application's UI controller and gives it the doctor
 * id from the fragment arguments. When the page submits, the callback writes the current latitude
 * and longitude into the request and sends it through NetManager2. Responses and errors are not
 * handled where they arrive: they are posted to handler as MSG_EVALUATE_DONE or
 * MSG_EVALUATE_FAILED. On a result of "1", showEvaluateResult broadcasts the stored request as
 * JSON and closes the page through whichever activity hosts it.
 */
package com.obvavik.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.chat.ChatActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.JkxEvaluateRequest;
import com.obvavik.client.rsp.obj.JkxEvaluateResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.EvaluatePage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxEvaluateFragment extends FragmentParent {

	/**
	 * 评价成功
	 */
	public static final int MSG_EVALUATE_DONE = 1;
	/**
	 * 评价失败
	 */
	public static final int MSG_EVALUATE_FAILED = 2;
	/**
	 * 显示提醒
	 */
	public static final int MSG_SHOW_TOAST = 3;

	private final int ACTION_EVALUATE = 1;
	private final int ACTION_REFRESH = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The page comes from the application's UI controller, and EvaluateCallback receives its
		// user actions; later casts of pageView to EvaluatePage depend on the object built here.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(86, getActivity(), new EvaluateCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle data = getArguments();
		// With no arguments no doctor id is set; get returns the value untyped, so whatever type
		// was stored under "userId" is passed on.
		if (data != null)
		((EvaluatePage) pageView).setDoctorId(data.get("userId"));
	}

	/**
	 * Holds the last submitted request so showEvaluateResult can broadcast it after the response;
	 * it stays null until a submit action has run.
	 */
	private JkxEvaluateRequest request;
	
	Handler handler = new EvaluateHandler(this);
	
	@Override
	protected void onResponse(int code, JkxResponseBase response) {
		// Network callbacks hand off to handler, so the result is handled on that handler's
		// thread, not the caller's.
		Message msg = Message.obtain(handler);
		// Every response is posted as MSG_EVALUATE_DONE whatever its code, because the code
		// argument is never read.
		msg.what = MSG_EVALUATE_DONE;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
		
	}

	@Override
	protected void onError(int errorCode, String errorMsg) {
		Message msg = Message.obtain(handler);
		// Only the message text travels in obj; errorCode is dropped.
		msg.what = MSG_EVALUATE_FAILED;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int action, Object data) {
		
	}
	
	class EvaluateCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			// Actions are matched by value: 2 submits, 1 closes the page and 3 shows data as a
			// toast; any other value is ignored.
			switch (action) {
			case ACTION_REFRESH:// 提交评价
				// The field and the data sent on the next lines are the same object, so the
				// coordinates written here also go out in the network request.
				request = (JkxEvaluateRequest) data;
				AreaInfo areaInfo = getLocation();
				request.setLATITUDE(String.valueOf(areaInfo.getLatitude()));// 此处由定位模块提供
				request.setLONGITUDE(String.valueOf(areaInfo.getLongitude()));// 此处由定位模块提供
				BaseRequest request = NetManager2.getInstance(getActivity())
						.submitEvaluation(getNetCallback(),
								(JkxEvaluateRequest) data);
				sendRequest(request, false);
				break;
			case ACTION_EVALUATE:// 退出
				// Any host that is not a ChatActivity is cast to JkxContentActivity, so the page
				// can only sit in one of those two activities.
				if (getActivity() instanceof ChatActivity) {
					((ChatActivity)getActivity()).closeEvaluate();
				} else {
					((JkxContentActivity) getActivity()).backOrFinish();
				}
				break;
			case MSG_SHOW_TOAST:// 提示使用
				ToastUtil.show(getActivity(), (String)data,Toast.LENGTH_SHORT);
				break;
			}
		}

	}
	
    void showEvaluateResult(JkxEvaluateResponse response)
    {
    	// Only the exact string "1" counts as success; null or any other value goes to the failure
    	// branch.
    	if ("1".equals(response.getRESULT()))
    	{
			// The broadcast is sent before the page is closed.
			broadcastEvaluation(request);			
			if (getActivity() instanceof ChatActivity) {
				((ChatActivity) getActivity()).closeEvaluate();
			} else {
				((JkxContentActivity) getActivity()).backOrFinish();
			}

			ToastUtil.show(getActivity(), "评价成功!",Toast.LENGTH_SHORT);
    	} 
    	else
    	{
			// Reuses onError so failures reach handler as MSG_EVALUATE_FAILED.
			onError(171, "评价失败!");
    	}
    }
    private void broadcastEvaluation(JkxEvaluateRequest request) {
    	// The request is serialised with Gson and sent as the "evaluation" extra under an action
    	// string naming the chat fragment class, so only receivers registered for that action get
    	// it.
    	String jRequest = new Gson().toJson(request);
		Intent evaluateIntent = new Intent();
		evaluateIntent.setAction("com.obvavik.client.chat.ChatFragment");
		evaluateIntent.putExtra("evaluation", jRequest);
		getActivity().sendBroadcast(evaluateIntent);
    }
}
