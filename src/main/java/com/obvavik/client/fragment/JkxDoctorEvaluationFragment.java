/*
 * Lets the user write and submit an evaluation of a doctor. onActivityCreated shows the doctor
 * stored under "doctor_evaluation" in AppState.cache, the entry that JkxDoctorDetailsFragment
 * writes before opening this page. Submitting needs a login. Once logged in, the evaluation goes
 * out through NetManager2, and onResponse and onError post the outcome to handler. ACTION_TOAST
 * lets the page show short text messages.
 */
package com.obvavik.client.fragment;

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
import com.obvavik.client.request.obj.EvaluationSubmitRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectDoctorResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.DoctorEvaluatePage;
import com.obvavik.client.uiframe.PageCallback;

public class JkxDoctorEvaluationFragment extends FragmentParent {
	
	public static final int ACTION_BACK = 1;
	public static final int ACTION_SUBMIT = 2;
	
	public static final int ACTION_TOAST = 3;
	
	private final int backCode = 1;
	private final int submitCode = 2;
	
	/**
	 * A DoctorEvaluationHandler that receives the success and error Messages built in onResponse
	 * and onError.
	 */
	Handler handler = new DoctorEvaluationHandler(this); 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// View id 60 is the id JkxDoctorDetailsFragment opens for its evaluate action, and the
		// same id is passed below as the page to return to after login.
		pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(
				60, getActivity(), new EvaluationCallback());
		return pageView.getView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When the cache or its "doctor_evaluation" entry is missing, the page shows no doctor.
		if (AppState.cache != null) {
			JkxSelectDoctorResponse doctor = (JkxSelectDoctorResponse) AppState.cache.get("doctor_evaluation");
			if (doctor != null) {
				((DoctorEvaluatePage) pageView).showDoctorInfo(doctor);
			}
		}
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase response) {
		// Every response is reported as success, with fixed text in obj; the response object
		// itself is not passed on to the handler.
		Message msg = Message.obtain(handler);
		msg.what = 1;
		msg.obj = "评价成功";
		msg.sendToTarget();
	}

	@Override
	protected void onError(int requestCode, String error) {
		Message msg = Message.obtain(handler);
		// Failures use what 2, with the error text for the handler to show.
		msg.what = 2;
		msg.obj = error;
		msg.sendToTarget();
	}
	
	@Override
    protected void onResult(int resultCode, Object data) {
    }

	@Override
	protected void onRequestState(int stateCode) {
	}
	
	
	class EvaluationCallback implements PageCallback {

		@Override
		public void onPageResult(int action, Object data) {
			switch (action) {
			case ACTION_BACK :
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case ACTION_SUBMIT :
				if (!isLoginRunning()) {
					// not logged in: open the login page and return to this page afterwards
					Bundle args = new Bundle();
					args.putInt("Page", 60);
					((JkxContentActivity) getActivity()).showFragment(2, args);
				}
				else {
					// The page hands over a complete EvaluationSubmitRequest; the outcome comes
					// back through onResponse or onError.
					EvaluationSubmitRequest evaluation = (EvaluationSubmitRequest) data;
					BaseRequest request = NetManager2.getInstance(getActivity()).submitDoctorEvaluation(getNetCallback(), evaluation);
					sendRequest(request, false);
				}				
				break;
			case ACTION_TOAST :
				String message = (String) data;
				// This case has no break, but the default branch it reaches only breaks, so
				// nothing else runs.
				ToastUtil.show(getActivity(), message, Toast.LENGTH_SHORT);
			default :
				break;
			}
		}
		
	} 
	
}
