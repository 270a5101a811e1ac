/*
 * Shows the order list page 95 and binds a weak handler that the view uses for its 9000 start
 * message. Action 2 sends the list request with JkxGetOrderDetailResponseList as the target class.
 * Because onResponse and onResult post in the same shape, the handler sees one what per request
 * code whichever path a reply took. Action 3 opens page 91 with the view's bundle, and action 1
 * goes back.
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
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.HospitalAppointmentListPage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 我的预约挂号列表 (page 95, also the first tab of page 205). Replies and results are posted to
 * handler under their request code, errors as 2.
 */
public class JkxMyMakeOrderListFragment extends FragmentParent {

	WeakHandlers.Callback callback = new MyMakeOrderListHandler(this);
	/**
	 * callback is initialised on the line above, so create receives a non-null callback.
	 */
	WeakHandlers.WeakHandler handler = WeakHandlers.create(this, callback);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(95, getActivity(), new OrderListActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 9000 from the bound handler loads the first page.
		((HospitalAppointmentListPage) pageView).bindEmptyHandler(handler);
	}

	class OrderListActions implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case 1:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case 2: // 预约列表
				RequestBase request = (RequestBase) obj;
				BaseRequest listRequest = NetManager2.getInstance(getActivity()).requestMakeOrderList(getNetCallback(), request);
				// The answer is no JkxResponseBase, so it comes back through onResult.
				setTargetClass(JkxGetOrderDetailResponseList.class);
				// sendRequest comes after setTargetClass, so this reply is parsed into the list
				// class.
				sendRequest(listRequest, true);
				break;
			case 3: // 预约详情 (ORDER_ID)
				((JkxContentActivity) getActivity()).showFragment(91, (Bundle) obj);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		Message m = Message.obtain(handler);
		m.what = requestCode;
		m.obj = response;
		m.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String errMsg) {
		Message m = Message.obtain(handler);
		m.what = 2;
		m.obj = errMsg;
		m.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
	}

	@Override
	protected void onResult(int requestCode, Object result) {
		// Same shape as onResponse, so results are keyed by request code as well.
		Message m = Message.obtain(handler);
		m.what = requestCode;
		m.obj = result;
		m.sendToTarget();
	}
}
