/*
 * Page 157 reports actions by code: 1 goes back, 2 loads a page of signed doctors with the request
 * the view built, 3 sends a record to the chosen doctor and 4 returns the chosen doctor. Replies
 * come back through onResponse under their request code and errors always as 2. Both are reposted
 * to handler, where ChooseSignDoctorHandler applies them to the page.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.FamilyDoctorListRequest;
import com.obvavik.client.request.obj.SendToDoctorRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.ChooseDoctorView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * 选择医生 (page 157): picks one of the signed doctors, either to send a record to or, for the
 * self-help page, to hand back through AppState.params.
 */
public class JkxChooseSignDoctorFragment extends FragmentParent {

	/**
	 * ChooseSignDoctorHandler applies the messages posted by onResponse and onError.
	 */
	Handler handler = new ChooseSignDoctorHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(157, getActivity(), new ChooseDoctorActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The arguments reach the view unchanged, possibly null, before the handler is bound.
		super.onActivityCreated(savedInstanceState);
		((ChooseDoctorView) pageView).setArguments(getArguments());
		// 9000 from the bound handler loads the first page of doctors.
		((ChooseDoctorView) pageView).bindTitleHandler(handler);
	}

	class ChooseDoctorActions implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case 1:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case 2: // 医生列表
				FamilyDoctorListRequest request = (FamilyDoctorListRequest) obj;
				BaseRequest listRequest = NetManager2.getInstance(getActivity()).querySignDoctors(getNetCallback(), request);
				// The list request passes true to sendRequest; the send below passes false.
				sendRequest(listRequest, true);
				break;
			case 3: // 发送给医生
				SendToDoctorRequest send = (SendToDoctorRequest) obj;
				// The local variable named sendRequest does not hide the method, since Java keeps
				// variable and method names apart, so the next line still calls the method.
				BaseRequest sendRequest = NetManager2.getInstance(getActivity()).sendRecordToDoctor(getNetCallback(), send);
				sendRequest(sendRequest, false);
				break;
			case 4: // the self-help page reads doctor_id and doctor_name when shown again
				// Assigned before backOrFinish, so the map is in place when the earlier page shows
				// again; any previous params are replaced.
				AppState.params = (HashMap) obj;
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		// Replies are queued for handler under their own request code.
		Message m = Message.obtain(handler);
		m.what = requestCode;
		m.obj = response;
		m.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String errMsg) {
		Message m = Message.obtain(handler);
		// Errors are always posted as 2, whatever request failed.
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
