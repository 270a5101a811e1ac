/*
 * Hosts the disease-record detail page: onCreateView builds page 220 through the app's UI
 * controller with a DetailActionHandler, and the page reports user actions back through
 * onPageResult. Load actions cast args to a request object, ask NetManager2 for a BaseRequest
 * bound to getNetCallback(), set the expected response class, then call sendRequest. Open actions
 * hand a Bundle to JkxContentActivity.showFragment. Network replies and results arrive in
 * onResponse, onResult and onError, which only post Messages to messageHandler. The page must
 * exist before onActivityCreated or onHiddenChanged casts pageView.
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
import com.obvavik.client.request.obj.DiseaseDeleteRequest;
import com.obvavik.client.request.obj.DiseaseMedicineDeleteRequest;
import com.obvavik.client.request.obj.MedicineListRequest;
import com.obvavik.client.request.obj.DiseaseDetailRequest;
import com.obvavik.client.rsp.obj.JkxDiseaseDetailResponse;
import com.obvavik.client.rsp.obj.JkxPeopleMedicineResponseList;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSignResultResponse;
import com.obvavik.client.uiframe.DiseaseDetailPage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * @comment 健康档案 - 档案详情
 */
public class JkxHealthRecoveryDetailFragment extends FragmentParent{
	public static final int ACTION_CLOSE = 1;
	public static final int ACTION_LOAD_DETAIL = 2;
	public static final int ACTION_OPEN_MEDICAL_RECORD = 3;
	public static final int ACTION_LOAD_MEDICINE_LIST = 4;
	public static final int ACTION_OPEN_HEALTH_FILE = 5;
	public static final int ACTION_OPEN_SIGN_FILE = 6;
	public static final int ACTION_LOAD_SIGN_RESULT = 7;
	public static final int ACTION_LOAD_SIGN_QUERY = 8;
	
        /**
         * Every error is posted under this code, whichever action failed; its value, 2, is also
         * ACTION_LOAD_DETAIL's.
         */
        private final int defaultWhat = 2;
	WeakHandlers.WeakHandler messageHandler = null;
	public JkxHealthRecoveryDetailFragment() {
		// Field initializers, including callback declared at the bottom, run before this
		// constructor body, so callback is already non-null when the weak handler is created.
		messageHandler = WeakHandlers.create(this, callback);
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		// Each time the fragment becomes visible again it asks the page to re-request the detail,
		// using whatever record info was set in onActivityCreated.
		if(!hidden){
			DiseaseDetailPage view = (DiseaseDetailPage)pageView;
			view.requestDiseaseDetail();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JkxApp app = (JkxApp)getActivity().getApplication();
		pageView = app.getUiController().createView(220, getActivity(), new DetailActionHandler());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Bundle bundle = getArguments();
		// Without arguments no record info is passed to the page and no first request is made;
		// Bundle.getString yields null for a missing key, so either id may reach setRecordInfo as
		// null.
		if(bundle != null){
			String recordId = bundle.getString("disease_record_id");
			String memberId = bundle.getString("member_id");
			DiseaseDetailPage view = (DiseaseDetailPage)pageView;
			view.setRecordInfo(recordId, memberId);
			view.requestDiseaseDetail();
		}
	
	}

	class DetailActionHandler implements PageCallback{
		@Override
		public void onPageResult(int action, Object args) {
			// Each case casts args to the type its caller must supply, and a wrong type throws
			// ClassCastException; every case also needs the fragment attached, since getActivity()
			// is used directly.
			BaseRequest request = null;
			switch (action) {
			case ACTION_CLOSE:
				JkxContentActivity contentActivity = (JkxContentActivity)getActivity();
				contentActivity.backOrFinish();
				break;
			case ACTION_LOAD_DETAIL:{
				DiseaseDetailRequest requestObj = (DiseaseDetailRequest)args;
				request = NetManager2.getInstance(getActivity()).requestDiseaseDetail(getNetCallback(), requestObj);
				// The response class is set after the request is built and before sendRequest, so
				// it is in place for this request.
				setTargetClass(JkxDiseaseDetailResponse.class);
				sendRequest(request, false);
				break;
			}
			case ACTION_OPEN_MEDICAL_RECORD:
				// Opens id 216 with the page's Bundle; ACTION_OPEN_HEALTH_FILE opens the same id
				// the same way.
				Bundle openRecord = (Bundle)args;
				((JkxContentActivity)getActivity()).showFragment(216, openRecord);
				break;
			case ACTION_LOAD_MEDICINE_LIST:{
				MedicineListRequest requestObj = (MedicineListRequest)args;
				request = NetManager2.getInstance(getActivity()).requestPeopleMedicineList(getNetCallback(), requestObj);
				setTargetClass(JkxPeopleMedicineResponseList.class);
				sendRequest(request, false);
				break;
			}
			case ACTION_OPEN_HEALTH_FILE:{
                Bundle openHealthFile = (Bundle)args;
                ((JkxContentActivity)getActivity()).showFragment(216, openHealthFile);
                break;
            }
			case ACTION_OPEN_SIGN_FILE:{
				Bundle optSignFile = (Bundle)args;
				((JkxContentActivity)getActivity()).showFragment(217, optSignFile);
				break;
			}
			case ACTION_LOAD_SIGN_RESULT:{
				// Sends a disease delete request with JkxSignResultResponse as the target class,
				// the same class ACTION_LOAD_SIGN_QUERY uses.
				DiseaseDeleteRequest requestObj = (DiseaseDeleteRequest)args;
				request = NetManager2.getInstance(getActivity()).requestDiseaseDelete(getNetCallback(),requestObj);
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(request, false);
				break;
			}
			case ACTION_LOAD_SIGN_QUERY:{
				DiseaseMedicineDeleteRequest requestObj = (DiseaseMedicineDeleteRequest)args;
				// Sends a medicine delete request built from the page's
				// DiseaseMedicineDeleteRequest.
				request = NetManager2.getInstance(getActivity()).requestMedicineDelete(getNetCallback(),requestObj);
				setTargetClass(JkxSignResultResponse.class);
				sendRequest(request, false);
				break;
			}
			default:
				break;
			}
		}		
	}

	
	@Override
	protected void onResponse(int action, JkxResponseBase args) {
		// Message.obtain(messageHandler) takes a pooled message already targeted at the handler,
		// so sendToTarget queues it there; what carries the action so replies to different
		// requests can be told apart.
		Message msg = Message.obtain(messageHandler);
		msg.what = action;
		msg.obj = args;
		msg.sendToTarget();
	}

	@Override
	protected void onError(int action, String args) {
		Message msg = Message.obtain(messageHandler);
		// The failing action is dropped: every error is posted under defaultWhat with the error
		// text as obj.
		msg.what = defaultWhat;
		msg.obj = args;
		msg.sendToTarget();
	}

	@Override
	protected void onRequestState(int action) {
	}

	@Override
	protected void onResult(int action, Object args) {
		// Posts the result the same way as onResponse, keyed by action.
		Message msg = Message.obtain(messageHandler);
		msg.what = action;
		msg.obj = args;
		msg.sendToTarget();
	}
	
	/**
	 * Passed with this fragment to WeakHandlers.create in the constructor; although declared last,
	 * it is initialized before the constructor body runs.
	 */
	WeakHandlers.Callback callback = new HealthRecoveryDetailCallback(this); 
	
}
