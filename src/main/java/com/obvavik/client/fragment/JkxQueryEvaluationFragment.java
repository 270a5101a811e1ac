/*
 * Backs an evaluation page: the page reports submit and save actions through ActionListener, and
 * each one becomes a NetManager2 request sent through the inherited sendRequest. After
 * onActivityCreated the page loads the doctor id. Responses and errors come back through
 * onResponse and onError and are passed on as Messages to a QueryEvaluationHandler holding this
 * fragment.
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
import com.obvavik.client.request.obj.EvaluationListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.EvaluationPage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * {@link Fragment} ： 查询评价
 * 
 */
public class JkxQueryEvaluationFragment extends FragmentParent {
	public static final int ACTION_CLOSE = 1; // 关闭查询
	public static final int ACTION_SUBMIT = 2; // 查询
	public static final int ACTION_SAVE = 3; // 保存
	public static final int ACTION_SAVE_AND_CLOSE = 4;
	class ActionListener implements PageCallback {
		@Override
		public void onPageResult(int requestId, Object psl) {
			// psl is an EvaluationListRequest for every action except close. A different type fails at
			// the cast.
			switch (requestId) {
			case ACTION_CLOSE:
				//关闭界面
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case ACTION_SUBMIT:
				//提交 
				EvaluationListRequest req = (EvaluationListRequest) psl;
				BaseRequest request = NetManager2.getInstance(getActivity()).submitEvaluation(
						getNetCallback(), req);
				sendRequest(request, false);
				break;
			case ACTION_SAVE:
				EvaluationListRequest req1 = (EvaluationListRequest) psl;
				BaseRequest request1 = NetManager2.getInstance(getActivity()).saveEvaluation(
						getNetCallback(), req1);
				sendRequest(request1, false);
				break;
			// This makes the same saveEvaluation call as ACTION_SAVE; the only difference is the
			// true flag passed to sendRequest.
			case ACTION_SAVE_AND_CLOSE:
				EvaluationListRequest req3 = (EvaluationListRequest) psl;
				BaseRequest request3 = NetManager2.getInstance(getActivity()).saveEvaluation(
						getNetCallback(), req3);
				sendRequest(request3, true);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp)getActivity().getApplication();
		pageView = app.getUiController().createView(61, getActivity(), new ActionListener());
		return pageView.getView();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// pageView is set in onCreateView, which runs before this method, so the cast to
		// EvaluationPage depends on createView(61, ...) returning that type.
		super.onActivityCreated(savedInstanceState);
		((EvaluationPage)pageView).loadDoctorId();
	}

	/**
	 * These are the Message what codes that onResponse (1) and onError (2) use.
	 */
	private final int defaultMode = 1;
	private final int altMode = 2;
	Handler handler = new QueryEvaluationHandler(this);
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
		// Every response uses what = defaultMode (1), so the request id that tells a submit reply
		// from a save reply is carried only in arg1.
		m.what = defaultMode;
		m.obj = obj;
		m.arg1 = requestId;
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
		// Errors use what = altMode (2) and drop the request id; only the message string travels
		// in obj.
		m.what = altMode;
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
