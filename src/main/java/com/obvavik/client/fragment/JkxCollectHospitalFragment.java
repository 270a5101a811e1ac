/*
 * Page 67 reports actions by code: 1 opens hospital detail page 87, 2 loads the collected list, 5
 * goes back and 6 logs in again. Any other code is ignored. Replies and errors from FragmentParent
 * are reposted to handler, where CollectHospitalHandler updates the page. A login reply arrives
 * there too, under its own request code.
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
import com.obvavik.client.request.obj.CollectHospitalRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectCollectHospitalResponse;
import com.obvavik.client.uiframe.CollectHospitalPage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 收藏医院 (page 67). Replies are posted to handler under their request code, errors as 2.
 */
public class JkxCollectHospitalFragment extends FragmentParent {

	/**
	 * CollectHospitalHandler applies the messages posted by onResponse and onError.
	 */
	Handler handler = new CollectHospitalHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The UI controller builds page 67, and its actions come back through
		// CollectHospitalActions.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(67, getActivity(), new CollectHospitalActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The bound handler receives 9000 once the page is shown, which loads the list.
		((CollectHospitalPage) pageView).setHandler(handler);
	}

	class CollectHospitalActions implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case 1: // 医院详情
				// obj must be the tapped JkxSelectCollectHospitalResponse; its shop id becomes the
				// "hospitalID" argument of page 87.
				JkxSelectCollectHospitalResponse hospital = (JkxSelectCollectHospitalResponse) obj;
				Bundle args = new Bundle();
				args.putString("hospitalID", hospital.getmShop_ID());
				((JkxContentActivity) getActivity()).showFragment(87, args);
				break;
			case 2: // 收藏列表
				CollectHospitalRequest request = (CollectHospitalRequest) obj;
				BaseRequest listRequest = NetManager2.getInstance(getActivity()).requestCollectHospitals(getNetCallback(), request);
				// The list request passes true to sendRequest; the login below passes false.
				sendRequest(listRequest, true);
				break;
			case 5:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case 6: // session expired: log in again
				LoginRequest login = (LoginRequest) obj;
				// obj must be the LoginRequest the page built; its reply reaches handler through
				// onResponse like any other.
				BaseRequest loginRequest = NetManager2.getInstance(getActivity()).login(getNetCallback(), login);
				sendRequest(loginRequest, false);
				break;
			// Codes 3 and 4, and any other unlisted code, fall here and do nothing.
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		// Message.obtain(handler) sets the target, so the reply runs in the handler rather than in
		// this callback.
		Message m = Message.obtain(handler);
		m.what = requestCode;
		m.obj = response;
		m.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String errMsg) {
		Message m = Message.obtain(handler);
		// Every error is posted as 2, so a failed list load and a failed login look the same to
		// the handler.
		m.what = 2;
		m.obj = errMsg;
		m.sendToTarget();
	}

	@Override
	protected void onRequestState(int state) {
	}

	@Override
	protected void onResult(int requestCode, Object result) {
	}
}
