/*
 * Runs visit page 89. onActivityCreated binds the doctor and child periods from the arguments,
 * together with the user data store. Each time the fragment is shown again, it picks up a family
 * member or medical card left in AppState.params and then clears them. The page's states make an
 * order request, open page 90 or 131, or close the page. Responses, results and errors are all
 * posted to loader, which hands them to presenter; responses and results keep their target as the
 * code, and errors use code 1.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.UserInfo;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.VisitRequest;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponse;
import com.obvavik.client.rsp.obj.JkxHYChildPeriodResponse;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxMakeOrderResponse;
import com.obvavik.client.rsp.obj.JkxMedicalCardResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.PatientVisitView;

public class JkxPatientVisitFragment extends FragmentParent {
	public static final int MSG_SHOW_VISIT = 2;
	public static final int MSG_OPEN_VISIT = 3;
	public static final int MSG_CLOSE = 1;
	public static final int MSG_REFRESH = 4;

	private final int initialState = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(
				89,
				getActivity(), new PatientVisitCallback());
		return pageView.getView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments nothing is bound; with them, either key may be missing, and its value
		// is then passed on as null.
		if(args != null){
			UserInfo dataStore = ((JkxApp) getActivity().getApplication())
					.getDataStore();
			JkxHYPeriodResponse doctorInfo = (JkxHYPeriodResponse) args.getSerializable("Period");
			JkxHYChildPeriodResponse hospitalInfo = (JkxHYChildPeriodResponse) args.getSerializable("Child_Period");
			((PatientVisitView)pageView).bindDoctorPeriod(doctorInfo, hospitalInfo, dataStore);
		} 
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs only when the fragment is shown while params is set; either entry may be absent and
		// is then skipped.
		if(!hidden && AppState.params != null){
			JkxFamilyMemberResponse memberInfo = (JkxFamilyMemberResponse) AppState.params.get("family_member_info");
			JkxMedicalCardResponse medicalCardInfo = (JkxMedicalCardResponse) AppState.params.get("medical_card_info");
			if(memberInfo != null){
				((PatientVisitView)pageView).bindFamilyMember(memberInfo);
			}
			if(medicalCardInfo != null){
				((PatientVisitView)pageView).bindMedicalCard(medicalCardInfo);
			}
			// params is cleared after reading, so each pick-up is applied once, and a later reshow
			// does not bind it again.
			AppState.params = null;
		}
	}

	// //////////////////////////////////////////////////应答处理////////////////////////////////////////////////////

	@Override
	protected void onResponse(int target, JkxResponseBase rsp) {
		Message msg = Message.obtain(loader);
		msg.what = target;
		msg.obj = rsp;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int target, String errorMsg) {
		Message msg = Message.obtain(loader);
		msg.what = initialState;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int target) {

	}

	@Override
	protected void onResult(int target, Object result) {
		Message msg = Message.obtain(loader);
		msg.what = target;
		msg.obj = result;
		msg.sendToTarget();
	}

	// //////////////////////////////////////////////////状态机////////////////////////////////////////////////////

	WeakHandlers.Callback presenter = new PatientVisitHandler(this);
	/**
	 * loader is declared after presenter, so presenter is already set when this initializer runs;
	 * swapping the two lines would pass a null callback to create.
	 */
	WeakHandlers.WeakHandler loader = WeakHandlers.create(this, presenter);

	// /////////////////////////////////////////////////////触屏处理///////////////////////////////////////////////////
	class PatientVisitCallback implements PageCallback {

		@Override
		public void onPageResult(int pageState, Object data) {
			BaseRequest request;
			switch (pageState) {
			case MSG_SHOW_VISIT:
				VisitRequest visitRequest = (VisitRequest) data;
				request = NetManager2.getInstance(getActivity()).requestMakeOrder(
						getNetCallback(), visitRequest);
				// The response class is set before sendRequest, so it is in place when the order
				// request goes out.
				setTargetClass(JkxMakeOrderResponse.class);
				sendRequest(request, false);
				break;

			case MSG_OPEN_VISIT:
				((JkxContentActivity) getActivity()).showFragment(90, null);
				break;
			case MSG_CLOSE:
				((JkxContentActivity)getActivity()).backOrFinish();
				break;

			case MSG_REFRESH:
				Bundle bundle = (Bundle) data;
				((JkxContentActivity) getActivity()).showFragment(131, bundle);
				break;
			}
		}
	}
}
