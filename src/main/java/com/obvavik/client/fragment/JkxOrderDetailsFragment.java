/*
 * Shows order-detail page 17 for an order handed in through loadOrderDetail and turns the page's
 * states into actions. Cancel and app requests go out through NetManager2. Evaluation and map
 * states open another page or action on the host JkxContentActivity, and an installed app can be
 * launched. Responses and errors reach handler as messages: a response keeps its request target as
 * the message code, while every error uses code 2 with its text in obj.
 */
package com.obvavik.client.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.obvavik.client.request.obj.AppPackageRequest;
import com.obvavik.client.request.obj.AppRequest;
import com.obvavik.client.request.obj.CancelOrderRequest;
import com.obvavik.client.rsp.obj.JkxAllOrderResponse;
import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.RegistrationOrderDetailView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * Order details page. loadOrderDetail must run before onActivityCreated, or the view stays unbound
 * and never gets handler.
 */
public class JkxOrderDetailsFragment extends FragmentParent {
	public static final int MSG_SHOW_ORDER = 1;
	public static final int MSG_SUBMIT_EVAL = 5;
	public static final int MSG_CANCEL = 2;
	public static final int MSG_PAY = 3;
	public static final int MSG_CLOSE = 4;
	public static final int MSG_REFRESH = 6;
	public static final int MSG_CALL_APP = 7;
	public static final int MSG_OPEN_APP = 8; // 打开指定app

	/**
	 * Set only by loadOrderDetail. MSG_SUBMIT_EVAL passes it on to page 46.
	 */
	private JkxAllOrderResponse orderDetail;

	private final int firstState = 1;
	private final int secondState = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
				17, getActivity(),
				new OrderDetailsCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (orderDetail != null) {
			((RegistrationOrderDetailView) pageView).bindOrder(orderDetail);
			((RegistrationOrderDetailView) pageView).setTitleHandler(handler);
		}
	}

	// //////////////////////////////////////////////////应答处理////////////////////////////////////////////////////
	public void loadOrderDetail(Bundle args) {
		if (args != null) {
			// The order is read from the "order_detail" key; a missing key leaves orderDetail
			// null, and a value of another type throws ClassCastException.
			orderDetail = (JkxAllOrderResponse) args.getSerializable("order_detail");
		}
	}

	@Override
	protected void onResponse(int target, JkxResponseBase rsp) {
		// obtain(handler) sets the message target, which sendToTarget needs. The request target
		// becomes msg.what, so the handler must recognise target codes.
		Message msg = Message.obtain(handler);
		msg.what = target;
		msg.obj = rsp;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int target, String errorMsg) {
		Message msg = Message.obtain(handler);
		msg.what = secondState;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onRequestState(int target) {

	}

	@Override
	protected void onResult(int target, Object result) {

	}

	// /////////////////////////////////////////////////////状态机////////////////////////////////////////////////////
	Handler handler = new OrderDetailsHandler(this);

	// /////////////////////////////////////////////////////触屏处理///////////////////////////////////////////////////
	class OrderDetailsCallback implements PageCallback {

		@Override
		public void onPageResult(int pageState, Object data) {
			switch (pageState) {
			case MSG_CANCEL:
				// data must be a CancelOrderRequest; as in the other requests here, false is
				// passed to sendRequest.
				CancelOrderRequest record = (CancelOrderRequest) data;
				BaseRequest request = NetManager2.getInstance(getActivity())
						.requestCancelOrder(getNetCallback(), record);
				sendRequest(request, false);
				break;

			case MSG_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;

			// The held order goes to page 46 under "order_detail", in the order-detail form that
			// page reads.
			case MSG_SUBMIT_EVAL:
				// If loadOrderDetail stored no order, orderDetail is null and the first getter
				// throws NullPointerException. Each field is copied one at a time, for example the
				// hospital name into HOS_NAME and the pcate name into DEPT_NAME.
				JkxGetOrderDetailResponse order = new JkxGetOrderDetailResponse();
				order.setORDER_ID(orderDetail.getmOrderId());
				order.setORDER_CTIME(orderDetail.getmProductTime());
				order.setHOS_NAME(orderDetail.getmHospitalName());
				order.setDEPT_NAME(orderDetail.getmPcateName());
				order.setRECEIVE_NAME(orderDetail.getmReceiveName());
				order.setPRODUCT_NAME(orderDetail.getmProductName());
				order.setPRODUCT_PRICE(orderDetail.getmProductPrice());
				Bundle bundle = new Bundle();
				bundle.putSerializable("order_detail", order);
				((JkxContentActivity) getActivity())
						.showFragment(46, bundle);
				break;

			case MSG_REFRESH:
				((RegistrationOrderDetailView)pageView).showCancelConfirm();
				break;

			case MSG_SHOW_ORDER:
				// This is an unchecked cast, so data must be a HashMap of String to Double; it is
				// passed under "Shop_LatLng" to host action 2.
				HashMap<String, Double> doctorLatLng = (HashMap<String, Double>) data;
				Bundle b = new Bundle();
				b.putSerializable("Shop_LatLng", doctorLatLng);
				((JkxContentActivity) getActivity()).launchAction(
						2, b);
				break;

			case MSG_CALL_APP:
				// data must be an AppRequest, or the cast throws ClassCastException.
				AppRequest appRequest = (AppRequest) data;
				BaseRequest request2 = NetManager2.getInstance(getActivity())
						.requestApp(getNetCallback(), appRequest);
				sendRequest(request2, false);
				break;

			case MSG_OPEN_APP:
				Bundle extra = (Bundle) data;
				// The bundle carries the package under "name" and an id under "id";
				// getLaunchIntentForPackage returns null when the package is not installed or has
				// no launch entry.
				String packageName = extra.getString("name");
				String type = extra.getString("id");
				PackageManager packageManager = getActivity()
						.getPackageManager();
				Intent demoIntent = packageManager
						.getLaunchIntentForPackage(packageName);
				if (demoIntent != null) {
					// The package request with the id is sent only when the app can be launched,
					// and it is sent before startActivity opens the app.
					AppPackageRequest packageRequest = new AppPackageRequest();
					packageRequest.setId(type);
					BaseRequest request3 = NetManager2.getInstance(getActivity()).requestAppPackage(
							getNetCallback(), packageRequest);
					sendRequest(request3, false);

					startActivity(demoIntent);
				} else {
					// Otherwise no request is sent, and a toast asks the user to install the app
					// first.
					ToastUtil.show(getActivity(), "请先下载安装这个App！", 2000);
				}
				break;
			}
		}
	}
}
