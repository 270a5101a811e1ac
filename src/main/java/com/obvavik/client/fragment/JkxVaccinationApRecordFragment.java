/*
 * Lists a child's vaccination appointments. onActivityCreated passes the child id and origin flag
 * from the arguments to the AppointmentListPage and binds the page to the WeakHandlers helper. The
 * page then asks for records through ActionCallback. Replies, errors and results are posted to
 * that helper for VaccinationApRecordCallback. Each time the fragment is shown again, the list
 * reloads from the first page.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager;
import com.obvavik.client.request.obj.RecordListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxVaccinationApRecordResponseList;
import com.obvavik.client.uiframe.AppointmentListPage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 预约记录
 * 
 * 
 */
public class JkxVaccinationApRecordFragment extends FragmentParent {
	// Actions
	public static final int msgClose = 1;
	public static final int msgQuery = 2;
	public static final int msgOpenRecord = 3;

	private final int defaultWhat = msgClose;
	/**
	 * Errors are posted with what 2, the same number as msgQuery.
	 */
	private final int defaultArg = msgQuery;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		JkxApp app = (JkxApp) getActivity().getApplication();
		pageView = app.getUiController().createView(198,
				getActivity(), new ActionCallback());
		return pageView.getView();

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs only on becoming visible; hiding the fragment triggers no request.
		if (!hidden)
			((AppointmentListPage) pageView).requestFirstPage();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments, the page gets neither its params nor the helper.
		if (bundle != null) {
			String childId = bundle.getString("child_id");
			String fromVaccinationHomePage = bundle
					.getString("from_vaccination_home_page");
			((AppointmentListPage) pageView).setParams(childId,
					fromVaccinationHomePage);
			((AppointmentListPage) pageView).bindHandler(helper);
		}
	}

	// 回调
	WeakHandlers.Callback listener = new VaccinationApRecordCallback(this);
	// Handler
	WeakHandlers.WeakHandler helper = WeakHandlers.create(this, listener);

	class ActionCallback implements PageCallback {

		@Override
		public void onPageResult(int what, Object result) {
			BaseRequest request;
			switch (what) {
			case msgClose:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			// The reply class is set before sending so it is in place when the record list request
			// is dispatched.
			case msgQuery:
				request = NetManager.getInstance(getActivity()).requestAppointmentRecords(
						getNetCallback(), (RecordListRequest) result);
				// 设置响应类型
				setTargetClass(JkxVaccinationApRecordResponseList.class);
				// 发送
				sendRequest(request, false);
				break;
			// The record's bundle is forwarded unchanged to page 197, the view number
			// JkxVaccinationApDetailFragment creates; that fragment reads ORDER_ID and
			// FROM_PATIENT_VISIT from its arguments.
			case msgOpenRecord:
				Bundle mBundle = (Bundle) result;
				((JkxContentActivity) getActivity()).showFragment(
						197, mBundle);
				break;
			}
		}

	}

	@Override
	protected void onResponse(int type, JkxResponseBase response) {
		Message msg = Message.obtain(helper);
		msg.what = type;
		msg.obj = response;
		// The type goes into both what and arg1; among these fragments, only this one's replies
		// carry arg1.
		msg.arg1 = type;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int errorCode, String error) {
		Message msg = Message.obtain(helper);
		msg.what = defaultArg;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int stateCode) {
	}

	/**
	 * Result codes share the what space with reply types and with the error code 2.
	 */
	@Override
	protected void onResult(int code, Object result) {
		Message msg = Message.obtain(helper);
		msg.what = code;
		msg.obj = result;
		msg.sendToTarget();
	}
}
