/*
 * Collects a referral application and submits it. The doctor comes from the fragment's arguments.
 * Hospital, department and patient fields come from the "zhuanzhenHospital" preferences, which are
 * read again each time the fragment becomes visible. Photos come from the static PhotoSelection
 * list. On submit, the page builds a ReferralRequest from these ids, and buildImageParams adds one
 * cached image path per photo. Answers and errors are posted to handler for BookReferalHandler.
 * Back clears the saved preferences, and onDestroy empties the photo selection, so a later form
 * starts blank.
 */
package com.obvavik.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.obvavik.client.net.RequestBody;
import com.obvavik.client.request.obj.ReferralQueryRequest;
import com.obvavik.client.request.obj.ReferralRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ImageUploadUtil;
import com.obvavik.client.tool.PhotoSelection;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ReferralFormPage;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我要转诊-----提交转诊申请
 */
@SuppressWarnings("unused")
public class JkxBookReferalFragment extends FragmentParent {

	/**
	 * 返回按钮
	 */
	public static final int ACTION_BACK = 1;

	/**
	 * 提交申请按钮
	 */
	public static final int ACTION_SUBMIT = 2;

	/**
	 * 选择医院按钮
	 */
	public static final int ACTION_SELECT_HOSPITAL = 3;

	/**
	 * 选择科室按钮
	 */
	public static final int ACTION_SELECT_DEPARTMENT = 4;

	public static final int ACTION_SELECT_DOCTOR = 5;

	public static final int ACTION_POP_TO_HOME = 6;
	
	public static final int ACTION_SELECT_HOSPITAL_DETAIL = 7;

	public static final int ACTION_SELECT_PATIENT_RECORD = 8;

	/**
	 * 错误信息
	 */
	private final int errorWhat = 2;
	/**
	 * 控制器
	 */
	WeakHandlers.Callback actionListener = new BookReferalHandler(this);
	/**
	 * 控制器
	 */
	WeakHandlers.WeakHandler handler = WeakHandlers.create(this,
			actionListener);

	/**
	 * 专家信息
	 */
	private String doctorId = "";

	/**
	 * 转诊医院
	 */
	private String hospitalId = "";

	/**
	 * 科室编号
	 */
	private String mentId = "";

	/**
	 * The patient fields are refilled from preferences on every show. They are an empty string
	 * when nothing has been saved.
	 */
	private String patientName = "";
	private String patientIdNo = "";
	private String patientMobile = "";

	/**
	 * Only calls super. Photo results reach the form through the activity's resultIntent, which
	 * onStart reads.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) (getActivity().getApplication());
		pageView = app.getUiController().createView(
				144, getActivity(),
				new BookReferalActionListener());
		return pageView.getView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 清空已选图片
		PhotoSelection.selectedImages.clear();
		PhotoSelection.loadedCount = 0;
	}

	/**
	 * Reads each selected photo, saves it as ImageName0, ImageName1, … and adds one RATT entry per
	 * photo. Example: two photos give RATT = cachePath + "ImageName0.png" and cachePath +
	 * "ImageName1.png". With no photos, the parameter list is empty. Numbering restarts at 0 on
	 * each call.
	 */
	private RequestBody buildImageParams() {
		RequestBody body = new RequestBody();

		ArrayList<NameValuePair> imageURLs = new ArrayList<NameValuePair>();
		for (int i = 0; i < PhotoSelection.selectedImages.size(); i++) {
			// Each photo is read from its original path and saved into the cache. The RATT value
			// then names the cached copy, not the original file.
			byte[] imageBytes = ImageUploadUtil
					.readImageBytes(PhotoSelection.selectedImages.get(i).getPath());
			String imageName = "ImageName" + i;
			ImageUploadUtil.saveImage(imageBytes, imageName);
			NameValuePair imageStr = new BasicNameValuePair("RATT",
					ImageUploadUtil.cachePath + imageName + ".png");
			imageURLs.add(imageStr);
		}

		body.setParams(imageURLs);

		return body;

	}
	/**
	 * Writes empty strings to every key that onHiddenChanged reads, so a reopened form shows no
	 * hospital, department or patient. commit writes synchronously, before backOrFinish runs.
	 */
	final void clearReferralPrefs()
	{
		SharedPreferences.Editor editor=getActivity().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE).edit();			
		editor.putString("hospitalName", "");
		editor.putString("hospitalID", "");
		editor.putString("mentName", "");
		editor.putString("mentID", "");
		editor.putString("JiuzhenMobile", "");
		editor.putString("JiuzhenName", "");
		editor.putString("JiuzhenShenfenNO", "");
		editor.commit();
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Runs when the fragment becomes visible again, which picks up values that other screens
		// saved into these preferences while it was hidden.
		if (!hidden) {
			SharedPreferences sharedPre = getActivity()
					.getSharedPreferences("zhuanzhenHospital",
							Context.MODE_PRIVATE);
			String hospitalName = sharedPre.getString("hospitalName", "");
			String hosId = sharedPre.getString("hospitalID", "");
			String mentName = sharedPre.getString("mentName", "");
			// This local mentId shadows the field, which is why this.mentId is assigned explicitly
			// below.
			String mentId = sharedPre.getString("mentID", "");
			patientMobile = sharedPre.getString("JiuzhenMobile", "");
			patientName = sharedPre.getString("JiuzhenName", "");
			patientIdNo = sharedPre.getString("JiuzhenShenfenNO", "");
			this.hospitalId = hosId;
			this.mentId = mentId;
			// Department info is requested only when both ids are non-empty. If either is missing,
			// the page just shows the saved names.
			if (!this.hospitalId.equals("") && !this.mentId.equals("")) {
				ReferralQueryRequest request = new ReferralQueryRequest();
				request.setHospitalId(this.hospitalId);
				request.setMentId(this.mentId);
				BaseRequest hRequest = NetManager2.getInstance(getActivity())
						.requestMentInfo(getNetCallback(), request);
				sendRequest(hRequest, false);
			}

			((ReferralFormPage) pageView).setHospitalName(hospitalName);
			((ReferralFormPage) pageView).setDepartName(mentName);
			((ReferralFormPage) pageView).setUserInfo(patientName, patientIdNo,
					patientMobile);
		}

		// This check sits outside the hidden check, so selected photos are reloaded on both hide
		// and show.
		if (PhotoSelection.selectedImages.size() > 0) {
			((ReferralFormPage) pageView).loadImages();
		}

		if (AppState.params != null) {
			if (AppState.params != null) {
				// These values are applied after the names set above, so a hospital and section
				// left in AppState replace what the preferences gave.
				String hospital = (String) AppState.params.get("HosPital");
				String section = (String) AppState.params.get("Section");
				// 数据取出来了，把AppState.params清空，省的下次重新进来的时候还有以前的脏数据
				AppState.params = null;
				// 设置文本值
				((ReferralFormPage) pageView).setHospitalAndDepart(hospital, section);
			}

		}
	}

	@Override
	public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// The arguments must be present. doctorId is kept for the submit request, and only the
		// name is shown on the page.
		String doctorId = bundle.getString("DdoctorID");
		String doctorName = bundle.getString("DdoctorName");
		this.doctorId = doctorId;
		((ReferralFormPage) pageView).setDoctorName(doctorName);

		
	}

	/**
	 * The activity's contactPhone and resultIntent are each consumed once, then set to null.
	 * resultIntent is checked whether or not a phone number is pending.
	 */
	@Override
	public void onStart() {
		super.onStart();
		String phoneNum = ((JkxContentActivity) getActivity()).getContactPhone();

		// A null, empty or whitespace-only number is ignored and stays on the activity. A real
		// number is shown once and then cleared.
		if (phoneNum != null && phoneNum.trim().length() > 0) {
			((ReferralFormPage) pageView).setPhoneNumber(phoneNum);
		
			((JkxContentActivity) getActivity()).contactPhone = null;
		}

		Intent resultIntent = ((JkxContentActivity) getActivity())
				.getResultIntent();

		if (resultIntent == null) {
			return;
		}
		((ReferralFormPage) pageView).handlePhotoResult(resultIntent);
		((JkxContentActivity) getActivity()).resultIntent = null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResponse(int nEventTyp, JkxResponseBase pObj) {
		Message msg = Message.obtain(handler);
		msg.what = nEventTyp;
		msg.obj = pObj;
		msg.sendToTarget();
	}

	@Override
	protected void onResult(int nType, Object extParams) {

	}

	@Override
	protected void onError(int nError, String strError) {
		Message msg = Message.obtain(handler);
		msg.what = errorWhat;
		// Only this exact server text is replaced, with a message about the chosen date. Any other
		// error text passes through unchanged.
		if (strError.equals("不能重复添加")) {
			msg.obj = "该日期已被您申请,请换个日期";
		} else {
			msg.obj = strError;
		}
		msg.sendToTarget();

	}

	/**
	 * 监听Page发出的事件
	 */
	class BookReferalActionListener implements PageCallback {

		@Override
		public void onPageResult(int actionId, Object actionObject) {
			switch (actionId) {
			case ACTION_BACK:
				clearReferralPrefs();
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case ACTION_SUBMIT:
				// The page fills the request from the form, using the hospital, department and
				// doctor ids held here. Photos travel separately as RATT params.
				ReferralRequest submitRequest = ((ReferralFormPage) pageView)
						.buildReferralRequest(hospitalId, mentId, doctorId);
				BaseRequest request = NetManager2.getInstance(getActivity())
						.requestReferral(getNetCallback(), submitRequest,
								buildImageParams());
				sendRequest(request, false);
				break;
			case ACTION_SELECT_HOSPITAL:
				((JkxContentActivity) getActivity()).showFragment(
						103, null);
				break;
			case ACTION_SELECT_DEPARTMENT:
				Bundle bundle1 = (Bundle) actionObject;
				((JkxContentActivity) getActivity())
						.showFragment(
								104,
								bundle1);
				break;
			case ACTION_SELECT_DOCTOR:
				// Only the department keys are cleared before choosing a doctor. Hospital and
				// patient values stay, and the next screen receives type "1".
				SharedPreferences.Editor editor=getActivity().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE).edit();			
				editor.putString("mentName", "");
				editor.putString("mentID", "");
				editor.commit();
				//清除mentName和mentID
				Bundle bundle2 = new Bundle();
				bundle2.putString("type", "1");

				((JkxContentActivity) getActivity())
						.showFragment(
								14,
								bundle2);

				break;
			case ACTION_POP_TO_HOME:
				((JkxContentActivity) getActivity()).launchAction(1, null);
				
				break;
			case ACTION_SELECT_HOSPITAL_DETAIL:
				Bundle bundle3 = new Bundle();
				bundle3.putString("hospitalID", hospitalId);
				// Passes 144, the same number this fragment gives createView, together with the
				// current hospitalId.
				bundle3.putInt("fragmentId", 144);
				((JkxContentActivity)getActivity()).showFragment(87, bundle3);
				break;
			case ACTION_SELECT_PATIENT_RECORD:
				((JkxContentActivity) getActivity())
						.showFragment(
								145,
								null);
				break;
			}
		}

	}

}
