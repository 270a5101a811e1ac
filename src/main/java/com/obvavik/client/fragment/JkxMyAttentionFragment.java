/*
 * Shows page 96 and binds a weak handler to the view's title, which starts the loading. Actions 2
 * and 4 send the requests for followed hospitals and for followed doctors, both with true. Action
 * 3 hands the picked hospital to page 87 in a bundle. Action 5 instead writes the doctor's map
 * into the shared AppState.params before page 98 opens. All messages reach MyAttentionListener
 * through the handler built by WeakHandlers.create.
 */
package com.obvavik.client.fragment;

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
import com.obvavik.client.request.obj.AttentionListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.uiframe.AttentionView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

/**
 * 我的关注 (page 96): the followed hospitals and doctors. Replies are posted to handler under
 * their request code, errors as 2.
 */
public class JkxMyAttentionFragment extends FragmentParent {

	WeakHandlers.Callback callback = new MyAttentionListener(this);
	/**
	 * Field initializers run top to bottom, so callback is already set when create receives it.
	 */
	WeakHandlers.WeakHandler handler = WeakHandlers.create(this, callback);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(96, getActivity(), new AttentionActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 9000 from the bound handler loads the hospitals, and then the doctors.
		((AttentionView) pageView).bindTitleHandler(handler);
	}

	class AttentionActions implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case 1:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case 2: { // 关注的医院
				AttentionListRequest request = (AttentionListRequest) obj;
				BaseRequest hospitals = NetManager2.getInstance(getActivity()).queryAttentionHospitals(getNetCallback(), request);
				// The same flag is used for both list requests, 2 and 4.
				sendRequest(hospitals, true);
				break;
			}
			case 3: { // 医院详情
				Bundle args = new Bundle();
				// The Hospital object must be Serializable for putSerializable.
				args.putSerializable("hospital_detail", (JkxSelectHospitalResponse.Hospital) obj);
				((JkxContentActivity) getActivity()).showFragment(87, args);
				break;
			}
			case 4: { // 关注的医生
				AttentionListRequest request = (AttentionListRequest) obj;
				BaseRequest doctors = NetManager2.getInstance(getActivity()).queryAttentionDoctors(getNetCallback(), request);
				sendRequest(doctors, true);
				break;
			}
			case 5: // 医生详情 reads "FindDoctorResponse" from AppState.params
				// The whole of AppState.params is replaced, so any map stored there before is
				// lost.
				AppState.params = (HashMap) obj;
				((JkxContentActivity) getActivity()).showFragment(98, null);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		Message m = Message.obtain(handler);
		m.what = requestCode;
		m.obj = response;
		m.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String errMsg) {
		Message m = Message.obtain(handler);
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
