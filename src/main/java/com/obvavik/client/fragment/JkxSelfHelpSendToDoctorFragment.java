/*
 * Sends a self-help record to a doctor using view 156. onActivityCreated passes the RECORD_ID,
 * MEMBER_ID and RECORD_TYPE arguments to the view. When the fragment is shown again, a doctor id
 * and name left in AppState.params are applied and the map is cleared. Page actions go back, look
 * up doctor info, show a toast, open fragment 157, or send the record. Responses are posted to
 * handler tagged with their request code, and errors are tagged with resultFailure (2).
 */
package com.obvavik.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.DoctorInfo;
import com.obvavik.client.request.obj.SendToDoctorRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.SendToDoctorView;

public class JkxSelfHelpSendToDoctorFragment extends FragmentParent {

	public static final int MSG_RESPONSE = 1;
	public static final int MSG_ERROR = 2;
	public static final int MSG_BACK = 3;
	public static final int MSG_TOAST = 4;
	public static final int MSG_OPEN_ACTIVITY = 5;
	
	private final int resultFailure = 2;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(156, getActivity(), new SendToDoctorActionHandler());
		return pageView.getView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		// Setting AppState.params to null consumes the doctor choice so a later re-show does not
		// apply it again. It also drops every other key in that shared map, including the area
		// keys read by JkxSelectHospitalFragment.
		if (!hidden) {
			if (AppState.params != null) {
				String id = (String) AppState.params.get("doctor_id");
				String name = (String) AppState.params.get("doctor_name");
				((SendToDoctorView) pageView).setDoctor(id, name);
				AppState.params = null;
			}
			
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle saveBundle = getArguments();
		if (saveBundle != null) {
			String recordId = saveBundle.getString("RECORD_ID");
			String memberId = saveBundle.getString("MEMBER_ID");
			String recordType = saveBundle.getString("RECORD_TYPE");
			((SendToDoctorView) pageView).setRecordInfo(recordId, memberId, recordType);
		}
	}
	
	/**
	 * handler receives the messages posted by onResponse and onError. It is created with this
	 * fragment, which SelfHelpSendToDoctorHandler receives as its argument.
	 */
	Handler handler = new SelfHelpSendToDoctorHandler(this);
	
	class SendToDoctorActionHandler implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			// The page codes here are literal values: 1 goes back, 3 shows a toast and 4 sends the
			// record. These differ from the MSG_ constants with the same numbers, and only
			// MSG_OPEN_ACTIVITY (5) is matched by name.
			case 1:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case 2:
				DoctorInfo info = (DoctorInfo)obj;
				BaseRequest selectRequest = NetManager2.getInstance(getActivity()).requestDoctorInfo(getNetCallback(), info);
				sendRequest(selectRequest, false);
				break;
			case 3:
				String toast = (String) obj;
				ToastUtil.show(getActivity(), toast, Toast.LENGTH_SHORT);
				break;
			case MSG_OPEN_ACTIVITY:
				((JkxContentActivity) getActivity()).showFragment(157, (Bundle) obj);
				break;
			case 4:
				SendToDoctorRequest send = (SendToDoctorRequest)obj;
				BaseRequest sendRequest = NetManager2.getInstance(getActivity()).sendToDoctor(getNetCallback(), send);
				sendRequest(sendRequest, false);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onResponse(int requestCode, JkxResponseBase rsp) {
		Message m = Message.obtain(handler);
		// Using the request code as what lets the handler tell the doctor-info and send responses
		// apart.
		m.what = requestCode;
		m.obj = rsp;
		m.sendToTarget();
	}

	@Override
	protected void onError(int errCode, String errMsg) {
		Message m = Message.obtain(handler);
		// Every error uses what 2, whatever errCode was, and the message text travels in obj.
		m.what = resultFailure;
		m.obj = errMsg;
		m.sendToTarget();
	}

	@Override
	protected void onRequestState(int field) {
	}

	@Override
	protected void onResult(int what, Object obj) {
	}

}
