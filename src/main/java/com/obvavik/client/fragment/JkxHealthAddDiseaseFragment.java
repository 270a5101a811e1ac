/*
 * Backs page 217, where a disease is added to a health record. The fragment builds the view with a
 * DiseaseActionHandler, which turns page actions into closing the page, opening page 218, or
 * building an add or sign request through NetManager2 and sending it. Replies, errors and onResult
 * values come back through onResponse, onError and onResult, which repost them as Message objects
 * to handler, created with HealthAddDiseaseCallback. Arguments fill the view once in
 * onActivityCreated, and a disease sort left in AppState.params is applied each time the page is
 * shown again.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AddDiseaseRequest;
import com.obvavik.client.request.obj.DiseaseSignRequest;
import com.obvavik.client.rsp.obj.JkxAddDiseaseResponse;
import com.obvavik.client.rsp.obj.JkxDiseaseDetailResponse;
import com.obvavik.client.rsp.obj.JkxDiseaseSortResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.uiframe.AddDiseaseView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 健康档案添加疾病页面，页面标识217
 */
public class JkxHealthAddDiseaseFragment extends FragmentParent {

	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_QUERY = 2;
	public static final int ACTION_OPEN_SIGN = 3;
	public static final int ACTION_SIGN = 4;

	private final int mode = 2;

	/**
	 * Message handling for this page is delegated to HealthAddDiseaseCallback. handler is built
	 * from this fragment and that callback, and onResponse, onError and onResult all post to it.
	 */
	WeakHandlers.Callback listener = new HealthAddDiseaseCallback(this);
	WeakHandlers.WeakHandler handler = WeakHandlers.create(this, listener);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The value is read only when the page becomes visible. params is a shared static slot,
		// and setting it to null after reading consumes the value, so a later show does not apply
		// the same sort again.
		if (!hidden) {
			if (AppState.params != null) {
				JkxDiseaseSortResponse sortResponse = (JkxDiseaseSortResponse) AppState.params.get("diseaseRes");
				((AddDiseaseView) pageView).setDiseaseSort(sortResponse);
				AppState.params = null;
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Page 217 is built by the app's UI controller. The casts to AddDiseaseView in the other
		// methods rely on the view it returns.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(217, getActivity(), new DiseaseActionHandler());
		return pageView.getView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = this.getArguments();
		// Arguments are optional, and with no bundle nothing is set. A detail is shown only when
		// one was passed under alert_disease_info, but the patient id is set even when member_id
		// is absent, in which case it is null.
		if(bundle != null){
			JkxDiseaseDetailResponse detailResponse = (JkxDiseaseDetailResponse) bundle.getSerializable("alert_disease_info");
			if(detailResponse != null){
				((AddDiseaseView) pageView).showDiseaseDetail(detailResponse);
			}
			String patientId = bundle.getString("member_id");
			((AddDiseaseView) pageView).setPatientId(patientId);
		}
	}
	
	@Override
	protected void onResponse(int what, JkxResponseBase rsp) {
		// Message.obtain(handler) sets the target, so sendToTarget delivers on handler's thread.
		// what carries the request code and obj carries the response.
		Message msg = Message.obtain(handler);
		msg.what = what;
		msg.obj = rsp;
		msg.sendToTarget();
	}
	
	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onError(int curl, String msg) {
		Message toast = Message.obtain(handler);
		// Errors reuse what = 2, the same value as ACTION_QUERY, but with a String in obj instead
		// of a response.
		toast.what = ACTION_QUERY;
		toast.obj = msg;
		toast.sendToTarget();
	}
	
	@Override
	protected void onResult(int action, Object param) {
		// The action code is forwarded unchanged, so the callback sees the same what values as the
		// ACTION constants.
		Message csg = Message.obtain(handler);
		csg.what = action;
		csg.obj = param;
		csg.sendToTarget();
	}
	

	class DiseaseActionHandler implements PageCallback {

		@Override
		public void onPageResult(int action, Object param) {
			switch (action) {
			case ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_QUERY:
				// The target class is set after the request is built and before sendRequest,
				// naming JkxAddDiseaseResponse for this add call.
				AddDiseaseRequest dataRecord = (AddDiseaseRequest) param;
				BaseRequest req = NetManager2.getInstance(getActivity()).addDisease(getNetCallback(), dataRecord);
				setTargetClass(JkxAddDiseaseResponse.class);
				sendRequest(req, false);
				break;
			case ACTION_OPEN_SIGN:
				((JkxContentActivity) getActivity()).showFragment(218, null);
				break;
			case ACTION_SIGN:
				// The sign call follows the same order but names JkxSignResultResponse as its
				// target class.
				DiseaseSignRequest signRequest = (DiseaseSignRequest) param;
				BaseRequest base = NetManager2.getInstance(getActivity()).signDisease(getNetCallback(), signRequest);
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(base, false);
				break;
			default:
				break;
			}
		}
	}

}
