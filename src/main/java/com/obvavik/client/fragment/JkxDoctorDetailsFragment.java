/*
 * Shows one doctor's details page and turns the page's actions into navigation, shared-cache
 * writes or network requests. onCreateView builds the page, and onActivityCreated fills it from
 * the "doctor" entry in AppState.cache. That same step sets the doctor field, which the purchase
 * and evaluate actions read later. DetailsCallback receives the page actions; the appointment and
 * evaluation-list actions build requests through NetManager2 and send them with sendRequest.
 * Replies come back through onResponse and onError, which wrap them in Messages posted to handler
 * so that DoctorDetailsHandler processes them.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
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
import com.obvavik.client.request.obj.EvaluationListRequest;
import com.obvavik.client.request.obj.AppointmentTimeRequest;
import com.obvavik.client.rsp.obj.JkxDepartmentResponse;
import com.obvavik.client.rsp.obj.JkxHyResponse;
import com.obvavik.client.rsp.obj.JkxQueryAppointmentTimeResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectDoctorResponse;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.uiframe.DoctorDetailsPage;
import com.obvavik.client.uiframe.PageCallback;

import java.util.HashMap;

@SuppressLint("HandlerLeak") 
public class JkxDoctorDetailsFragment extends FragmentParent {
	public static final int ACTION_APPOINT = 1;
	public static final int ACTION_BACK = 2;
	public static final int ACTION_PURCHASE = 3;
	public static final int ACTION_EVALUATE = 4;
	public static final int ACTION_SUBMIT_EVALUATION = 5;
	
	public static final int ACTION_QUERY = 7;
	
	private final int doctorRequestCode = 1;
	private final int evaluateRequestCode = 2;
	/**
	 * Doctor shown on the page, copied from the cache in onActivityCreated; it stays null when the
	 * cache has no "doctor" entry.
	 */
	private JkxSelectDoctorResponse doctor;
	
	
	/**
	 * Must stay above handler. Field initializers run top to bottom, so listener would still be
	 * null when passed to WeakHandlers.create if the order were swapped.
	 */
	WeakHandlers.Callback listener = new DoctorDetailsHandler(this);
	/**
	 * Every Message built in onResponse and onError targets this handler, and the handler forwards
	 * it to the listener above.
	 */
	WeakHandlers.WeakHandler handler = WeakHandlers.create(this, listener);
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		// View id 31 selects the details page from the UI controller; the login detours below pass
		// the same id as the page to return to.
		pageView = ((JkxApp) getActivity().getApplication()).getUiController()
				.createView(31, getActivity(), new DetailsCallback());
		return pageView.getView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Both the cache map and its doctor entry may be missing; in either case the page stays
		// empty and the doctor field stays null.
		if (AppState.cache != null) {
			JkxSelectDoctorResponse doctor = (JkxSelectDoctorResponse) AppState.cache.get("doctor");
			if (doctor != null) {
				((DoctorDetailsPage)pageView).showDoctorDetails(doctor);
				this.doctor = doctor;
			}
		}
	}
	
	@Override
	protected void onRequestState(int stateCode) {
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		// In the Message, what 1 marks success, arg1 says which request answered and obj holds the
		// parsed response.
		Message msg = Message.obtain(handler);
		msg.what = 1;
		msg.obj = response;
		msg.arg1 = requestCode;
		msg.sendToTarget();
	}


	@Override
	protected void onError(int requestCode, String error) {
		// Failure uses what 2 with the error text in obj; arg1 is left at 0, so the handler cannot
		// tell which request failed.
		Message msg = Message.obtain(handler);
		msg.what = 2;
		msg.obj = error;
		msg.sendToTarget();
	}
	
    @Override
    protected void onResult(int resultCode, Object data) {
    }
	
	class DetailsCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			switch (action) {
			case ACTION_APPOINT :
				if (!isLoginRunning()) {
					// not logged in: open the login page and return to this page afterwards
					Bundle args = new Bundle();
					args.putInt("Page", 31);
					((JkxContentActivity) getActivity()).showFragment(2, args);
				}
				else {
					// The page hands over the chosen slot as an AppointmentTimeRequest; any other
					// data type here would throw ClassCastException.
					AppointmentTimeRequest appoint = (AppointmentTimeRequest) data;

					BaseRequest request = NetManager2.getInstance(
							getActivity()).submitDoctorRequest(getNetCallback(), appoint);
					// The answer arrives later, through the callback from getNetCallback, as
					// onResponse or onError.
					sendRequest(request, false);					
				}
				break;
			case ACTION_BACK :
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case ACTION_PURCHASE :
				// Builds the three cache entries that the page opened next reads. These are an
				// empty hospital, a department, and an "hy_select" record copied field by field
				// from the queried appointment time.
				JkxQueryAppointmentTimeResponse doctorInfo = (JkxQueryAppointmentTimeResponse) data;
				
				JkxSelectHospitalResponse hospital = new JkxSelectHospitalResponse();
				
				JkxDepartmentResponse department = new JkxDepartmentResponse();
				department.setPCATE_ID(doctorInfo.getmDoctorPcateId());
				department.setPCATE_NAME(doctorInfo.getmDoctorPcateName());
				
				JkxHyResponse doctorHistory = new JkxHyResponse();
				doctorHistory.setIN_CTY(doctorInfo.getmDoctorInCty());
				doctorHistory.setIN_SURPLUS(doctorInfo.getmDoctorInSurplus());
				doctorHistory.setPCATE_NAME(doctorInfo.getmDoctorPcateName());
				// Only the description comes from the doctor field instead of doctorInfo, so this
				// step needs onActivityCreated to have found a doctor in the cache.
				doctorHistory.setPRODUCT_DESC(doctor.getmDoctorKeyWords());
				doctorHistory.setPRODUCT_EXT(doctorInfo.getmDoctorProductExt());
				doctorHistory.setPRODUCT_ID(doctorInfo.getmDoctorProductId());
				doctorHistory.setPRODUCT_NAME(doctorInfo.getmDoctorProductName());
				doctorHistory.setPRODUCT_PERIOD(doctorInfo.getmDoctorProductPeriod());
				doctorHistory.setPRODUCT_PRICE(doctorInfo.getmDoctorProductPrice());
				doctorHistory.setPRODUCT_TIME(doctorInfo.getmDoctorProductTime());
				
				// The cache is written here without the null check that the evaluate branches
				// make, so it must already exist, as it does once onActivityCreated has loaded a
				// doctor.
				AppState.cache.put("hospital", hospital);
				AppState.cache.put("department", department);
				AppState.cache.put("hy_select", doctorHistory);
				
				((JkxContentActivity) getActivity()).showFragment(27, null);
				break;
			case ACTION_EVALUATE :
				// Creates the shared cache if it is absent. JkxDoctorEvaluationFragment, whose
				// view id is 60, reads "doctor_evaluation" from it in onActivityCreated.
				if (AppState.cache == null) {
					AppState.cache = new HashMap<String, Object>();
				}
				AppState.cache.put("doctor_evaluation", doctor);
				((JkxContentActivity)getActivity()).showFragment(60, null);
				break;
			case ACTION_SUBMIT_EVALUATION :
				// Same login check as ACTION_APPOINT, again giving page 31 as the place to come
				// back to.
				if (!isLoginRunning()) {
					Bundle args = new Bundle();
					args.putInt("Page", 31);
					((JkxContentActivity) getActivity()).showFragment(2, args);
				}
				else {
					// The page supplies the doctor id as a String; it is stored under
					// "evaluation_doctor_id" for the page opened next.
					String id = (String) data;
					if (AppState.cache == null) {
						AppState.cache = new HashMap<String, Object>();
					}
					AppState.cache.put("evaluation_doctor_id", id);
					((JkxContentActivity)getActivity()).showFragment(61, null);
				}
				break;
			case ACTION_QUERY :
				// Loading the evaluation list needs no login; the request object comes straight
				// from the page.
				EvaluationListRequest evaluationListRequest = (EvaluationListRequest) data;
				BaseRequest evaluationRequest = NetManager2.getInstance(getActivity()).requestEvaluation(getNetCallback(), evaluationListRequest);
				sendRequest(evaluationRequest, false);
				break;
			default :
				break;
			}
		}						
	}

}
