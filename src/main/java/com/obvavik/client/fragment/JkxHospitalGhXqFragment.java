/*
 * Shows hospital page 22 and passes the arguments to AppointmentRegisterView, which then reports
 * action 4 to start the detail request. Before that request is sent, setTargetClass is given
 * JkxHospitalDetailResponse, so the reply comes back through onResult rather than onResponse. Both
 * onResult and onResponse wrap what they get in a Message for HospitalGhXqHandler, so the view is
 * updated on that handler's thread. The other actions open the route screen, open page 23 with the
 * view's bundle, or go back.
 */
package com.obvavik.client.fragment;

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
import com.obvavik.client.request.obj.HospitalDetailRequest;
import com.obvavik.client.rsp.obj.JkxHospitalDetailResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.AppointmentRegisterView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * 医院详情 (page 22). The hospital comes in the arguments as "ID", "LONGITUDE", "LATITUDE" and
 * "score"; the detail reply (181) and errors (2) go to handler.
 */
public class JkxHospitalGhXqFragment extends FragmentParent {

	/**
	 * HospitalGhXqHandler is given this fragment and receives every message posted below.
	 */
	Handler handler = new HospitalGhXqHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(22, getActivity(), new HospitalDetailActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without arguments the view gets no hospital, so action 4 never fires and no detail is
		// requested.
		Bundle args = getArguments();
		if (args != null) {
			// Asks for the detail at once.
			((AppointmentRegisterView) pageView).setHospitalInfo(args.getString("score"), args.getString("ID"),
					args.getString("LONGITUDE"), args.getString("LATITUDE"));
		}
	}

	class HospitalDetailActions implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case 2: // 院外导航
				Bundle route = new Bundle();
				// The view's HashMap is put into the bundle as it is. HashMap is Serializable, so
				// putSerializable accepts it.
				route.putSerializable("Shop_LatLng", (HashMap) obj);
				((JkxContentActivity) getActivity()).launchAction(JkxContentActivity.REQUEST_ROUTE, route);
				break;
			case 4: // 医院详情
				HospitalDetailRequest request = (HospitalDetailRequest) obj;
				BaseRequest detail = NetManager2.getInstance(getActivity()).requestHospitalDetail(getNetCallback(), request);
				// Set before sendRequest, so the reply is read as this class and reaches onResult.
				setTargetClass(JkxHospitalDetailResponse.class);
				sendRequest(detail, false);
				break;
			case 5:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case 6: // 简介、导航与流程页 (title, url)
				((JkxContentActivity) getActivity()).showFragment(23, (Bundle) obj);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		// what carries the request code, which is the value the handler switches on.
		Message m = Message.obtain(handler);
		m.what = requestCode;
		m.obj = response;
		m.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String errMsg) {
		Message m = Message.obtain(handler);
		// Every error uses what 2 whatever request failed, so the handler cannot tell the requests
		// apart on failure.
		m.what = 2;
		m.obj = errMsg;
		m.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
	}

	/**
	 * JkxHospitalDetailResponse is not a JkxResponseBase, so the detail arrives here.
	 */
	@Override
	protected void onResult(int requestCode, Object result) {
		Message m = Message.obtain(handler);
		m.what = requestCode;
		m.obj = result;
		m.sendToTarget();
	}
}
