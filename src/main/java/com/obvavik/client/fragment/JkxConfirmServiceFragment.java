/*
 * Shows the details of one service that is waiting for confirmation. The service list comes in
 * through the fragment arguments and is pushed into the view once the activity exists. Page result
 * codes then go back, request a child list or send a confirm-service request. Replies and results
 * are posted to presenterHolder with the request type in what, and every error is posted as
 * MSG_ERROR. The ConfirmServiceDetailHandler callback, built with this fragment, handles them all
 * in one place.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.ChildListRequest;
import com.obvavik.client.request.obj.ServiceConfirmRequest;
import com.obvavik.client.rsp.obj.JkxConfirmServiceResponse;
import com.obvavik.client.rsp.obj.JkxGetConfirmServiceListResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.ConfirmServiceDetailView;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ViewFactory;

/**
 * 确认服务
 */
public class JkxConfirmServiceFragment extends FragmentParent {
	public final static int MSG_SUCCESS = 1;
	public final static int MSG_ERROR = 2;
	public final static int MSG_CLOSE = 3;
	WeakHandlers.Callback actionListener = new ConfirmServiceDetailHandler(this);
	WeakHandlers.WeakHandler presenterHolder = WeakHandlers.create(
			this, actionListener);

	private final int TYPE_SERVICE = 2;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp uiController = (JkxApp) getActivity().getApplication();
		ViewFactory factory = uiController.getUiController();
		pageView = factory.createView(153,
				getActivity(), new ServiceActionHandler());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The arguments must hold a JkxGetConfirmServiceListResponse under "service_confirm". A
		// missing bundle or entry fails with a NullPointerException.
		Bundle bundle = getArguments();
		JkxGetConfirmServiceListResponse response = (JkxGetConfirmServiceListResponse) bundle
				.getSerializable("service_confirm");
		ConfirmServiceDetailView page = (ConfirmServiceDetailView) pageView;
		page.setServices(response.getDETAILED());
		page.showDescription(response.getSC_ID(), response.getMEMBER_NAME());
	}

	class ServiceActionHandler implements PageCallback {
		@Override
		public void onPageResult(int ResultCode, Object data) {
			switch (ResultCode) {
			case 1:
				JkxContentActivity oActivity = (JkxContentActivity) getActivity();
				oActivity.backOrFinish();
				break;
			case 2:
				// data must be the ChildListRequest built by the page. No target class is set for
				// this request, unlike case 3.
				ChildListRequest childListRequest = (ChildListRequest) data;
				BaseRequest request = NetManager2.getInstance(getActivity())
						.requestChildList(getNetCallback(), childListRequest);
				sendRequest(request, false);
				break;
			case 3:
				ServiceConfirmRequest request1 = (ServiceConfirmRequest) data;
				BaseRequest request2 = NetManager2.getInstance(getActivity())
						.confirmService(getNetCallback(), request1);
				// The target class is set before sendRequest, and only for the confirm request.
				setTargetClass(JkxConfirmServiceResponse.class);
				sendRequest(request2, false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int type, JkxResponseBase data) {
		// Message.obtain takes a pooled Message already aimed at presenterHolder. what carries the
		// request type itself, so the callback tells replies apart by type, not by MSG_SUCCESS.
		Message msg = Message.obtain(presenterHolder);
		msg.what = type;
		msg.obj = data;
		msg.sendToTarget();

	}

	@Override
	protected void onError(int type, String text) {
		Message msg = Message.obtain(presenterHolder);
		// Errors of every request type share MSG_ERROR, so only the text in obj differs between
		// failures.
		msg.what = MSG_ERROR;
		msg.obj = text;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResult(int type, Object object) {
		Message msg = Message.obtain(presenterHolder);
		msg.what = type;
		msg.obj = object;
		msg.sendToTarget();
	}

}
