/*
 * Backs page 216, where a medicine entry is added to or updated in a health record.
 * MedicineActionHandler maps each page action to closing the page, opening page 23 or 224, or
 * building a NetManager2 request (child list query, record submit or update) and sending it.
 * Replies, errors and onResult values are reposted as Message objects to handler, created with
 * HealthAddMedicineCallback. Arguments seed the view once in onActivityCreated, and a
 * JkxSelectMedicineResponse left in AppState.params is applied each time the page is shown again.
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
import com.obvavik.client.request.obj.ChildListRequest;
import com.obvavik.client.request.obj.MedicineUpdateRequest;
import com.obvavik.client.request.obj.AddMedicineRequest;
import com.obvavik.client.rsp.obj.JkxPeopleMedicineResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectMedicineResponse;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.uiframe.AddMedicineView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 健康档案添加用药页面，页面标识216
 */
public class JkxHealthAddMedicineFragment extends FragmentParent {

	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_QUERY = 2;
	public static final int ACTION_OPEN_BROWSER = 3;
	public static final int ACTION_OPEN_ADD = 4;
	public static final int ACTION_SELECT = 5;
	public static final int ACTION_UPDATE = 6;
	
	private final int mode = 2;

	/**
	 * Messages are delegated to HealthAddMedicineCallback through handler, which is the target of
	 * every Message built in this class.
	 */
	WeakHandlers.Callback listener = new HealthAddMedicineCallback(this);
	WeakHandlers.WeakHandler handler = WeakHandlers.create(this, listener);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Page 216 is created by the UI controller with MedicineActionHandler as its callback. The
		// later casts to AddMedicineView depend on that view.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(216, getActivity(), new MedicineActionHandler());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = this.getArguments();
		// Without arguments the view is left untouched. The medicine detail is shown only if
		// alert_medicine_info was passed. The member and record ids are passed on whenever a
		// bundle exists, and each is null if its key is missing.
		if(bundle != null){
			JkxPeopleMedicineResponse medicineResponse = (JkxPeopleMedicineResponse) bundle.getSerializable("alert_medicine_info");
			if(medicineResponse != null){
				((AddMedicineView) pageView).showPeopleMedicine(medicineResponse);
			}
			String recordId = bundle.getString("record_id");
			String memberId = bundle.getString("member_id");
			((AddMedicineView) pageView).setMedicineInfo(memberId, recordId);			
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On each show, a value under medicine_response in AppState.params is applied. params is
		// then cleared, so the same selection is applied only once.
		if(!hidden){
			if (AppState.params != null) {
				JkxSelectMedicineResponse medicineSoler = (JkxSelectMedicineResponse) AppState.params.get("medicine_response");
				((AddMedicineView) pageView).setSelectedMedicine(medicineSoler);
				AppState.params = null;
			}
		}
	}
	
	@Override
	protected void onResponse(int what, JkxResponseBase rsp) {
		// This posts to handler with the request code as what and the response as obj.
		Message msg = Message.obtain(handler);
		msg.what = what;
		msg.obj = rsp;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int curl, String msg) {
		Message toast = Message.obtain(handler);
		// Error text goes out with what = 2, the value of ACTION_QUERY, so the callback receives a
		// String for that code rather than a response.
		toast.what = ACTION_QUERY;
		toast.obj = msg;
		toast.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {

	}
	
	@Override
	protected void onResult(int action, Object param) {
		// The action code is passed through unchanged as what, with param as obj.
		Message csg = Message.obtain(handler);
		csg.what = action;
		csg.obj = param;
		csg.sendToTarget();
	}
	

	class MedicineActionHandler implements PageCallback {

		@Override
		public void onPageResult(int action, Object param) {
			switch (action) {
			case ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_QUERY:
				// Unlike ACTION_SELECT and ACTION_UPDATE, this branch does not call setTargetClass
				// before sending.
				ChildListRequest listRequest = (ChildListRequest) param;
				BaseRequest req = NetManager2.getInstance(getActivity()).queryChildList(getNetCallback(), listRequest);
				sendRequest(req, false);
				break;
			case ACTION_OPEN_BROWSER:
				// The page supplies the Bundle itself, and it is handed straight to page 23.
				Bundle bundle = (Bundle) param;
				((JkxContentActivity) getActivity()).showFragment(23, bundle);
				break;
			case ACTION_OPEN_ADD:
				((JkxContentActivity) getActivity()).showFragment(224, null);
				break;
			case ACTION_SELECT:
				// Submit and update both expect JkxSignResultResponse. In each case the target
				// class is set after the request is built and just before sendRequest.
				AddMedicineRequest recordRequest = (AddMedicineRequest) param;
				BaseRequest getReq = NetManager2.getInstance(getActivity()).submitMedicineRecord(getNetCallback(), recordRequest);
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(getReq, false);
				break;
			case ACTION_UPDATE:
				MedicineUpdateRequest updateRequest = (MedicineUpdateRequest) param;
				BaseRequest updateReq = NetManager2.getInstance(getActivity()).updateMedicine(getNetCallback(), updateRequest);
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(updateReq, false);
				break;
			default:
				break;
			}
		}

	}

}
