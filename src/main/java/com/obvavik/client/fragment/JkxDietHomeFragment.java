/*
 * Drives the diet home page (215). Its actions become one of four NetManager2 requests, each with
 * its own expected response class, or open page 221, or step back. Responses, errors and results
 * all go through one weak handler built in the constructor around DietHomeHandler.
 * onActivityCreated sets up the calendar and, when arguments exist, the user id and back-button
 * handler. onAddDiet binds that handler again after a diet is added.
 */
package com.obvavik.client.fragment;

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
import com.obvavik.client.request.obj.DietDayRequest;
import com.obvavik.client.request.obj.DiaryListRequest;
import com.obvavik.client.rsp.obj.JkxDietHomeResponseList;
import com.obvavik.client.rsp.obj.JkxHealthDiaryResponseList;
import com.obvavik.client.rsp.obj.JkxPublicStatusReponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.JkxDietHomeView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 饮食主页
 */
public class JkxDietHomeFragment extends FragmentParent {

	/**
	 * codeOne equals ACTION_QUERY (1), so every error reaches the handler as what 1 with a String
	 * obj.
	 */
	private final int codeOne = 1;
	WeakHandlers.Callback callback;
	WeakHandlers.WeakHandler weakHandler;

	public static final int ACTION_BACK = 0;
	public static final int ACTION_QUERY = 1;
	public static final int ACTION_OPEN_221 = 2;
	public static final int ACTION_STATUS_A = 3;
	public static final int ACTION_STATUS_B = 4;
	public static final int ACTION_DIARY = 5;

	public JkxDietHomeFragment() {
		callback = new DietHomeHandler(this);
		// The handler is built in the constructor so that any callback can post to it from the
		// start.
		weakHandler = WeakHandlers.create(this, callback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		int page = 215;
		pageView = app.getUiController().createView(page, getActivity(),
				new DietHomeCallback());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((JkxDietHomeView) pageView).initCalendar(savedInstanceState, getActivity().getSupportFragmentManager());
		Bundle args = getArguments();
		// With no arguments, no user id is set and the back button is not bound to weakHandler.
		if (args != null) {
			((JkxDietHomeView) pageView).setUserId(args
					.getString("member_id"));
			((JkxDietHomeView) pageView).bindBackButton(weakHandler);
		}
	}
	
	public void onAddDiet(Object data, String type) {
		// Only type "add_diet" rebinds the back button; any other type is ignored.
		if ("add_diet".equals(type)) {
			((JkxDietHomeView) pageView).bindBackButton(weakHandler);
		}
	}

	@Override
	protected void onResponse(int request, JkxResponseBase obj) {
		// Responses use the request code as what; onResult below uses the action code the same
		// way.
		Message msg = Message.obtain(weakHandler);
		msg.what = request;
		msg.obj = obj;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int what, String msg) {
		Message message = Message.obtain(weakHandler);
		message.what = codeOne;
		message.obj = msg;
		message.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResult(int action, Object obj) {
		Message msg = Message.obtain(weakHandler);
		msg.what = action;
		msg.obj = obj;
		msg.sendToTarget();
	}

	class DietHomeCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object obj) {
			switch (action) {
			case ACTION_BACK: {
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			}
			case ACTION_QUERY: {
				DietDayRequest record = (DietDayRequest) obj;
				NetManager2 manager = NetManager2.getInstance(getActivity());
				BaseRequest request = manager.requestDietHome(getNetCallback(),
						record);
				// Each network case sets the expected response class just before sendRequest.
				setTargetClass(JkxDietHomeResponseList.class);
				sendRequest(request, false);
				break;
			}
			case ACTION_OPEN_221:
				((JkxContentActivity) getActivity()).showFragment(
						221, (Bundle) obj);
				break;
			case ACTION_STATUS_A: {
				DietDayRequest data = (DietDayRequest) obj;
				NetManager2 manager = NetManager2.getInstance(getActivity());
				BaseRequest request = manager.requestPublicStatus(
						getNetCallback(), data);
				setTargetClass(JkxPublicStatusReponse.class);
				// The status and diary requests pass true to sendRequest, while the day query
				// passes false.
				sendRequest(request, true);
			}
				break;
			case ACTION_STATUS_B: {
				DietDayRequest data = (DietDayRequest) obj;
				NetManager2 manager = NetManager2.getInstance(getActivity());
				// This uses the same DietDayRequest as ACTION_STATUS_A but calls the weekly status
				// method.
				BaseRequest request = manager.requestPublicStatusWeek(
						getNetCallback(), data);
				setTargetClass(JkxPublicStatusReponse.class);
				sendRequest(request, true);
			}
				break;
			case ACTION_DIARY: {
				DiaryListRequest record = (DiaryListRequest) obj;
				NetManager2 manager = NetManager2.getInstance(getActivity());
				BaseRequest request = manager.requestDiaryList(getNetCallback(),
						record);
				setTargetClass(JkxHealthDiaryResponseList.class);
				sendRequest(request, true);
			}
				break;
			}
		}

	}
}
