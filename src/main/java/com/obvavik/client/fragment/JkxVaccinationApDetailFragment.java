/*
 * Shows one vaccination appointment and acts on it. onActivityCreated reads ORDER_ID and
 * FROM_PATIENT_VISIT from the arguments and has the OrderDetailPage fetch the order. The page then
 * calls back through ActionCallback, which sends detail and cancel requests with NetManager or
 * opens the map, order and appointment screens. Replies, errors and results are all posted to the
 * WeakHandlers helper, so they reach VaccinationApDetailCallback through a single space of what
 * codes.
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
import com.obvavik.client.request.obj.CancelOrderRequest;
import com.obvavik.client.request.obj.OrderDetailRequest;
import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.OrderDetailPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * 预约详情
 * 
 * 
 */
public class JkxVaccinationApDetailFragment extends FragmentParent {
	/**
	 * Page action codes for onPageResult, numbered 1 to 8 but not declared in numeric order.
	 */
	public static final int msgClose = 1;
	public static final int msgReload = 7;

	public static final int msgFetchDetail = 4;

	public static final int msgQuery = 2;
	public static final int msgAppointment = 3;
	public static final int msgShowMap = 5;
	public static final int msgShowOrder = 6;
	public static final int msgAppointmentAlt = 8;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		JkxApp app = (JkxApp) getActivity().getApplication();
		pageView = app.getUiController().createView(197,
				getActivity(), new ActionCallback());
		return pageView.getView();
	}

	/**
	 * Starts empty, but getString replaces it and yields null when the arguments lack ORDER_ID;
	 * with no arguments at all, no order request is sent.
	 */
	String orderId = "";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			orderId = bundle.getString("ORDER_ID");
			String fromPatientVisit = bundle.getString("FROM_PATIENT_VISIT");
			((OrderDetailPage) pageView).setFromPatientVisit(fromPatientVisit);
			((OrderDetailPage) pageView).sendOrderRequest(orderId);
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * Invoked through FragmentParent; it only forwards to the page's navigateBack.
	 */
	@Override
	public void onDataReady() {
		((OrderDetailPage) pageView).navigateBack();
	}

	@Override
	public String getPageName() {
		return "JkxMakeOrderDetailFragment";
	}

	/**
	 * listener must stay declared before helper. Field initializers run in textual order, so
	 * swapping them would pass null to WeakHandlers.create. Errors are always posted as what 1.
	 */
	private final int defaultWhat = msgClose;
	// 回调
	WeakHandlers.Callback listener = new VaccinationApDetailCallback(this);
	// 消息处理者
	WeakHandlers.WeakHandler helper = WeakHandlers.create(this, listener);

	class ActionCallback implements PageCallback {

		@Override
		public void onPageResult(int what, Object result) {
			BaseRequest request;
			switch (what) {
			case msgClose:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case msgFetchDetail:
				OrderDetailRequest detailRequest = (OrderDetailRequest) result;
				request = NetManager.getInstance(getActivity()).requestVaccinationOrderDetail(
						getNetCallback(), detailRequest);
				// The target class is set before sendRequest so it is already in place when this
				// detail request goes out.
				setTargetClass(JkxGetOrderDetailResponse.class);
				sendRequest(request, false);
				break;
			// Code 2 sends the cancellation request the page built.
			case msgQuery:
				CancelOrderRequest cancel = (CancelOrderRequest) result;
				request = NetManager.getInstance(getActivity()).cancelVaccinationOrder(
						getNetCallback(), cancel);
				sendRequest(request, false);
				break;
            // Unlike msgAppointmentAlt, this path calls resumeFragment both before and after
            // opening fragment 195; both paths pass "from_appoinment" under "source".
            case msgAppointment:
                ((JkxContentActivity) getActivity()).resumeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("source", "from_appoinment");
                ((JkxContentActivity) getActivity()).showFragment(
                        195, bundle);
                ((JkxContentActivity) getActivity()).resumeFragment();
                break;
            case msgAppointmentAlt:
                Bundle appointmentBundle = new Bundle();
                appointmentBundle.putString("source", "from_appoinment");
                ((JkxContentActivity) getActivity()).showFragment(
                        195, appointmentBundle);
                ((JkxContentActivity) getActivity()).resumeFragment();
                break;
			// Unchecked cast: the page must pass a HashMap of strings, which is handed to activity
			// action 4 under "Shop_LatLng".
			case msgShowMap:
				HashMap<String, String> latMap = (HashMap<String, String>) result;
				Bundle locationBundle = new Bundle();
				locationBundle.putSerializable("Shop_LatLng", latMap);
				((JkxContentActivity) getActivity())
						.launchAction(
								4,
								locationBundle);
				break;
			// Opens fragment 46 with the detail reply the page already holds, under
			// "order_detail".
			case msgShowOrder:
				JkxGetOrderDetailResponse detailResponse = (JkxGetOrderDetailResponse) result;
				Bundle orderBundle = new Bundle();
				orderBundle.putSerializable("order_detail", detailResponse);
				((JkxContentActivity) getActivity()).showFragment(
						46, orderBundle);
				break;
			// Code 7 leaves the screen like code 1 but calls resumeFragment first.
			case msgReload:
				((JkxContentActivity) getActivity()).resumeFragment();
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			}
		}
	}

	/**
	 * Reply types become what unchanged, and onResult below does the same with result codes, so
	 * the callback sees replies, results and errors only as plain codes.
	 */
	@Override
	protected void onResponse(int type, JkxResponseBase response) {
		Message msg = Message.obtain(helper);
		msg.what = type;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int errorCode, String error) {
		Message msg = Message.obtain(helper);
		msg.what = defaultWhat;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int stateCode) {
	}

	@Override
	protected void onResult(int code, Object result) {
		Message msg = Message.obtain(helper);
		msg.what = code;
		msg.obj = result;
		msg.sendToTarget();
	}

}
