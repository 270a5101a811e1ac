/*
 * Lists the services that are waiting for confirmation. Page result code 2 requests the list with
 * a null request object, code 3 opens fragment 153 with a bundle built by the page, and code 1
 * goes back. Replies and results are posted to presenterHolder with the request type in what, and
 * errors are posted as MSG_ERROR. The page's title bar is given the same presenterHolder, so page
 * messages and network messages go to one callback.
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
import com.obvavik.client.rsp.obj.JkxGetConfirmServiceResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.ConfirmServiceListView;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ViewFactory;

/**
 * 确认服务
 * 
 */
public class JkxConfirmServiceListFragment extends FragmentParent {

	public final static int MSG_SUCCESS = 1;
	public final static int MSG_ERROR = 2;
	public final static int MSG_CLOSE = 3;

	WeakHandlers.Callback actionListener = new ConfirmServiceHandler(this);
	WeakHandlers.WeakHandler presenterHolder = WeakHandlers.create(
			this, actionListener);

	private final int TYPE_LIST = 2;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again, goBack is called on the page. Nothing happens
		// when it is hidden.
		if (!hidden) {
			ConfirmServiceListView page = (ConfirmServiceListView) pageView;
			page.goBack();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp uiController = (JkxApp) getActivity().getApplication();
		ViewFactory factory = uiController.getUiController();
		pageView = factory.createView(152,
				getActivity(), new ServiceListActionHandler());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ConfirmServiceListView page = (ConfirmServiceListView) pageView;
		// The title bar is bound here, after onCreateView, so pageView already exists. The page
		// must be a ConfirmServiceListView.
		page.bindTitleHandler(presenterHolder);
	}

	class ServiceListActionHandler implements PageCallback {
		@Override
		public void onPageResult(int ResultCode, Object data) {
			switch (ResultCode) {
			case 1:
				JkxContentActivity oActivity = (JkxContentActivity) getActivity();
				oActivity.backOrFinish();
				break;
			case 2:
				BaseRequest request = NetManager2.getInstance(getActivity())
						.getConfirmServiceList(getNetCallback(), null);
				// The list request is the only one in this class that sets a target class, and it
				// sets it before sendRequest.
				setTargetClass(JkxGetConfirmServiceResponseList.class);
				sendRequest(request, false);
				break;
			case 3:
				Bundle data1 = (Bundle) data;
				JkxContentActivity oActivity1 = (JkxContentActivity) getActivity();
				oActivity1
						.showFragment(153,
								data1);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int type, JkxResponseBase data) {
		// what and obj carry the request type and payload, as in onResult. Only onError uses a
		// fixed code.
		Message msg = Message.obtain(presenterHolder);
		msg.what = type;
		msg.obj = data;
		msg.sendToTarget();

	}

	@Override
	protected void onError(int type, String text) {
		Message msg = Message.obtain(presenterHolder);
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
