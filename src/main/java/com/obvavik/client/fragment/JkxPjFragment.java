/*
 * Runs order evaluation page 46. An order set through loadOrderDetail before onActivityCreated is
 * shown on the view. The page's submit state sends an evaluation request, and the other states
 * close the page or show a toast. Errors reach handler as code 2 with their text or, when that is
 * empty, a fixed failure text.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.EvaluationSubmitRequest;
import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.OrderEvaluatePage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxPjFragment extends FragmentParent {
	public static final int MSG_EVAL_OK = 1;
	public static final int MSG_EVAL_FAIL = 2;
	public static final int MSG_TOAST = 3;

	private JkxGetOrderDetailResponse orderDetail;

	private final int firstState = 1;
	private final int secondState = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(46, getActivity(),
						new PjCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only this call shows the order, so loadOrderDetail must run before it; a later call
		// stores the order without displaying it.
		if (orderDetail != null) {
			((OrderEvaluatePage) pageView).showOrderDetail(orderDetail);
		}
	}

	public void loadOrderDetail(Bundle args) {
		if (args != null) {
			// A missing "order_detail" key leaves orderDetail null, and then nothing is shown.
			orderDetail = (JkxGetOrderDetailResponse) args.getSerializable("order_detail");
		}
	}

	// //////////////////////////////////////////////////应答处理////////////////////////////////////////////////////
	

	@Override
	protected void onResponse(int target, JkxResponseBase rsp) {
		// Any response, whatever its target, is reported to handler as success with fixed text.
		Message msg = Message.obtain(handler);
		msg.what = JkxPjFragment.MSG_EVAL_OK;
		msg.obj = "订单评价成功";

		msg.sendToTarget();
	}

	@Override
	protected void onError(int target, String errorMsg) {
		Message msg = Message.obtain(handler);
		msg.what = secondState;
		// Null, empty or blank text is replaced by the fixed failure text; for example "  " trims
		// to length 0 and is replaced, while "timeout" is kept as it is.
		msg.obj = null == errorMsg || errorMsg.trim().length() < 1 ? "订单评价失败"
				: errorMsg;

		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int target) {

	}

	@Override
	protected void onResult(int target, Object result) {

	}

	// //////////////////////////////////////////////////状态机////////////////////////////////////////////////////
	Handler handler = new PjHandler(this);

	// /////////////////////////////////////////////////////触屏处理///////////////////////////////////////////////////
	class PjCallback implements PageCallback {

		@Override
		public void onPageResult(int pageState, Object arg1) {
			switch (pageState) {
			case MSG_EVAL_OK:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;

			// This state submits the evaluation. arg1 must be an EvaluationSubmitRequest.
			case MSG_EVAL_FAIL:
				BaseRequest request;
				EvaluationSubmitRequest record = (EvaluationSubmitRequest) arg1;
				request = NetManager2.getInstance(getActivity()).requestEvaluate(
						getNetCallback(), record);
				sendRequest(request, false);
				break;

			case MSG_TOAST:
				// arg1 must be a String, or the cast throws ClassCastException.
				ToastUtil.show(getActivity(), (String)arg1,
						Toast.LENGTH_SHORT);
				break;
			}
		}

	}
}
