/*
 * Hosts the service-bag list page that the app's UI controller builds, and turns the page's action
 * codes into navigation, network submissions or a parameter map handed back to the previous page.
 * The page reports user actions through ServiceBagActionHandler, and requests go out through
 * NetManager2 and sendRequest. The base class then calls onResponse, onError or onResult, and each
 * of these reposts its outcome as a Message to the handler for ServiceBagListCallback.
 * onCreateView must run before onActivityCreated and onDataReady, because both cast and use the
 * pageView it assigns.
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
import com.obvavik.client.request.obj.ServiceBagListRequest;
import com.obvavik.client.request.obj.ServiceBagSaveRequest;
import com.obvavik.client.rsp.obj.JkxAddServiceBagResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ServiceBagListPage;

import java.util.ArrayList;
import java.util.HashMap;

public class JkxServiceBagListFragment extends FragmentParent {

	private final int mode = 2;
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_SUBMIT = 2;
	public static final int ACTION_ADD_BAG = 3;
	public static final int ACTION_DELETE_BAG = 4;
	/**
	 * Created in the constructor with a reference to this fragment; it receives every message
	 * posted by onResponse, onError and onResult.
	 */
	WeakHandlers.Callback callback;
	WeakHandlers.WeakHandler handler;

	public JkxServiceBagListFragment() {
		super();

		// The callback is created first because WeakHandlers.create on the next line takes it as
		// an argument.
		callback = new ServiceBagListCallback(this);
		handler = WeakHandlers.create(this, callback);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Asks the UI controller for the view registered under 148 and gives it the action handler
		// below; pageView is stored for the later lifecycle methods, which cast it to
		// ServiceBagListPage.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(148, this.getActivity(), new ServiceBagActionHandler());
		return pageView.getView();
	}

	class ServiceBagActionHandler implements PageCallback {
		@Override
		public void onPageResult(int what, Object param) {
			// The type of param depends on the action code, and a code outside 1 to 4 is ignored.
			switch (what) {
			case JkxServiceBagListFragment.ACTION_CLOSE:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case JkxServiceBagListFragment.ACTION_SUBMIT:
				// On submit the page must pass a ServiceBagListRequest; any other type makes this
				// cast throw ClassCastException.
				ServiceBagListRequest dc = (ServiceBagListRequest) param;
				BaseRequest req = NetManager2.getInstance(getActivity()).submitServiceBagList(getNetCallback(), dc);
				sendRequest(req, false);
				break;
			case JkxServiceBagListFragment.ACTION_ADD_BAG:
				// Hand the chosen parameters back to the previous page
				AppState.params = null;
				// The map goes into the static AppState.params before backOrFinish pops this page,
				// and it stays there until something else overwrites it.
				AppState.params = (HashMap<String, String>) param;
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case JkxServiceBagListFragment.ACTION_DELETE_BAG:
				ServiceBagSaveRequest bagRequest = (ServiceBagSaveRequest) param;
				BaseRequest saveRequest = NetManager2.getInstance(getActivity()).addServiceBag(getNetCallback(), bagRequest);
				// The response target class is set before sendRequest, so it is already in place
				// when the reply is handled.
				setTargetClass(JkxAddServiceBagResponse.class);
				sendRequest(saveRequest, false);
				break;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		// Unlike the other fragments here, getArguments is not null-checked, so this fragment must
		// be created with arguments holding the list, MEMBER_ID and JOIN_TYPE.
		ArrayList treatmentServiceList = (ArrayList) args.getSerializable("service_bag_list");
		String memberId = args.getString("MEMBER_ID");
		String join_type = args.getString("JOIN_TYPE");
		((ServiceBagListPage) pageView).setData(treatmentServiceList, memberId, join_type);
	}

	@Override
	protected void onResponse(int what, JkxResponseBase response) {
		// Passes the request code and the response to the handler unchanged, so
		// ServiceBagListCallback handles the reply on the handler's thread.
		Message msg = Message.obtain(handler);
		msg.what = what;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int what, String error) {
		Message msg = Message.obtain(handler);
		// Every error is posted under the fixed code 2 with only the error text, whatever request
		// failed.
		msg.what = 2;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int what) {
	}

	@Override
	protected void onResult(int result, Object param) {
		// Unlike the other fragments here, onResult also reaches the handler, carrying the raw
		// result code and param.
		Message msg = Message.obtain(handler);
		msg.what = result;
		msg.obj = param;
		msg.sendToTarget();

	}

	/**
	 * Asks the page to submit its current selection; this relies on onCreateView having already
	 * created pageView.
	 */
	@Override
	public void onDataReady() {
		((ServiceBagListPage) pageView).submitSelection();
	}

	@Override
	public String getPageName() {

		return "JkxServiceBagListFragment";
	}
}
