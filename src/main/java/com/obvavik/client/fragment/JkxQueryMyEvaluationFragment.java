/*
 * Drives the 'my evaluations' page: the page's ActionListener callbacks either navigate through
 * JkxContentActivity or build NetManager2 requests sent through sendRequest. The page is given the
 * fragment's QueryMyEvaluationHandler in onActivityCreated, and network responses and errors are
 * posted to that same handler as Messages, so the page and the fragment share one message target.
 * Doctor selection passes the chosen doctor on to the next fragment through the static
 * AppState.cache map.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.EvaluationListRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectDoctorResponse;
import com.obvavik.client.uiframe.MyEvaluationPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * {@link Fragment} ： 查询我的评价
 * 
 */
public class JkxQueryMyEvaluationFragment extends FragmentParent {
	public static final int ACTION_CLOSE = 1; // 关闭查询
	public static final int ACTION_QUERY_LIST = 2; // 查询
	public static final int ACTION_EVALUATE = 3;
	public static final int ACTION_REEVALUATE =4;
	public static final int ACTION_REVIEW = 5;
	public static final int ACTION_SELECT_DOCTOR = 6;
	public static final int ACTION_GO_HOME = 7;
	public static final int ACTION_SUBMIT_DETAIL = 8;
	class ActionListener implements PageCallback {
		@Override
		public void onPageResult(int requestId, Object psl) {
			switch (requestId) {
			case ACTION_CLOSE:
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case ACTION_QUERY_LIST:
				//查询列表
				BaseRequest request = NetManager2.getInstance(getActivity()).queryMyEvaluations(
						getNetCallback());
				sendRequest(request, false);
				break;
			// ACTION_EVALUATE and ACTION_REEVALUATE send the same submitMyEvaluation request, and
			// for both psl must be an EvaluationListRequest.
			case ACTION_EVALUATE:
				EvaluationListRequest req = (EvaluationListRequest) psl;
				BaseRequest request1 = NetManager2.getInstance(getActivity()).submitMyEvaluation(
						getNetCallback(), req);
				sendRequest(request1, false);
				break;
			case ACTION_REEVALUATE:
				EvaluationListRequest req1 = (EvaluationListRequest) psl;
				BaseRequest request2 = NetManager2.getInstance(getActivity()).submitMyEvaluation(
						getNetCallback(), req1);
				sendRequest(request2, false);
				break;
			case ACTION_SELECT_DOCTOR:
				JkxSelectDoctorResponse doctor = (JkxSelectDoctorResponse) psl;
				// The shared cache is created on first use. The doctor is stored under the key
				// "doctor" before fragment 31 is shown, so the entry is in place when that
				// fragment opens; a later selection overwrites the earlier entry.
				if (AppState.cache==null) {
					AppState.cache = new HashMap<>();
				}
				AppState.cache.put("doctor", doctor);
				((JkxContentActivity)getActivity()).showFragment(31, null);
				break;
			case ACTION_GO_HOME:
				JkxContentActivity ca = (JkxContentActivity) getActivity();
				ca.showFragment(30, null);
				
				break;
			case ACTION_SUBMIT_DETAIL:
				// Here psl must be a LoginRequest, which submitEvaluationDetail takes as its
				// record.
				LoginRequest record = (LoginRequest) psl;
				BaseRequest request3 = NetManager2.getInstance(getActivity()).submitEvaluationDetail(
						getNetCallback(), record);
				sendRequest(request3, false);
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
		JkxApp app = (JkxApp) getActivity().getApplication();
		pageView = app.getUiController().createView(62, getActivity(), new ActionListener());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MyEvaluationPage pg = (MyEvaluationPage) pageView;
		// The handler field is set when the fragment is constructed, and pageView is set in
		// onCreateView, so both are non-null by this point.
		pg.attachHandler(handler);
	}

	private final int primaryCode = 1;
	private final int secondaryCode = 2;

	Handler handler = new QueryMyEvaluationHandler(this);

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
		// Request id 104 is posted with what = 104, and every other response falls to what =
		// primaryCode (1); both keep the request id in arg1.
		switch (requestId) {
		case 104:
			m.what = 104;
			m.obj = obj;
			m.arg1 = requestId;
			m.sendToTarget();
			break;
		default:
			m.what = primaryCode;
			m.obj = obj;
			m.arg1 = requestId;
			m.sendToTarget();
			break;
		}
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
		// Errors are posted with what = secondaryCode (2) and the error text in obj; the request
		// id is not carried.
		m.what = secondaryCode;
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
