/*
 * Lists diet project records (page 221) for one member, meal type and time taken from the
 * arguments. The host activity must implement ResultCallback, which onAttach checks by casting.
 * Page actions either step back or send one of two NetManager2 requests, each with its expected
 * response class. Responses, errors and results are posted to a weak handler built around
 * DietProjectHandler, and the list view gets that handler in onActivityCreated.
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.DietRecordRequest;
import com.obvavik.client.rsp.obj.JkxDietRecordResponseList;
import com.obvavik.client.rsp.obj.JkxPublicStatusReponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.DietProjectListView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 饮食项目列表
 */
public class JkxDietProjectFragment extends FragmentParent {
	private final int codeOne = 0x000001;
	WeakHandlers.Callback callback;
	WeakHandlers.WeakHandler weakHandler;

	public static final int ACTION_BACK = 0;
	public static final int ACTION_QUERY = 1;
	public static final int ACTION_QUERY_STATUS = 2;
	/**
	 * Set in onAttach from the host activity.
	 */
	ResultCallback listener;

	public JkxDietProjectFragment() {
		callback = new DietProjectHandler(this);
		weakHandler = WeakHandlers.create(this, callback);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails for any host that does not implement ResultCallback. The new
			// exception carries the activity's toString, so the fragment cannot attach to such a
			// host.
			listener = (ResultCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onOkButtonPressed");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		int page = 221;
		// onActivityCreated casts the page-221 view to DietProjectListView.
		pageView = app.getUiController().createView(page, getActivity(),
				new DietProjectCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		// With no arguments, no meal parameters are set and no handler is bound to the list view.
		if (args != null) {
			((DietProjectListView) pageView)
					.setMealParams(args.getString("member_id"),
							args.getString("type"), args.getString("time"));
			((DietProjectListView) pageView).bindHandler(weakHandler);
		}
	}

	@Override
	protected void onResponse(int request, JkxResponseBase obj) {
		Message msg = Message.obtain(weakHandler);
		msg.what = request;
		msg.obj = obj;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int what, String msg) {
		Message message = Message.obtain(weakHandler);
		// codeOne is 1, the same as ACTION_QUERY, so every error reaches the handler as what 1
		// with the message text.
		message.what = codeOne;
		message.obj = msg;
		message.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResult(int action, Object obj) {
		// Results are posted under their action code, in the same what space as responses.
		Message msg = Message.obtain(weakHandler);
		msg.what = action;
		msg.obj = obj;
		msg.sendToTarget();
	}

	class DietProjectCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object obj) {
			switch (action) {
			case ACTION_BACK: {
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			}
			case ACTION_QUERY: {
				DietRecordRequest record = (DietRecordRequest) obj;
				NetManager2 manager = NetManager2.getInstance(getActivity());
				BaseRequest request = manager.requestDietRecords(
						getNetCallback(), record);
				// The record list class is set before sendRequest, so it is in place when the
				// request goes out.
				setTargetClass(JkxDietRecordResponseList.class);
				sendRequest(request, false);
			}
				break;
			// Both queries take a DietRecordRequest. They differ only in the manager call and the
			// expected response class.
			case ACTION_QUERY_STATUS: {
				DietRecordRequest statusRecord = (DietRecordRequest) obj;
				NetManager2 manager = NetManager2.getInstance(getActivity());
				BaseRequest request = manager.requestProjectStatus(
						getNetCallback(), statusRecord);
				setTargetClass(JkxPublicStatusReponse.class);
				sendRequest(request, false);
			}
				break;
			}
		}

	}
}
