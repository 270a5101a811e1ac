/*
 * Shows a hospital and its departments, and carries out the page's actions. The arguments decide
 * how the page starts: a full hospital object is shown at once, otherwise the hospital id is read
 * and the page loads it. Page result codes 1 to 4 cover going back, the department-list request
 * and navigation. The ACTION_* codes 5 to 9 cover the map, a phone call, collecting, and follow or
 * unfollow, and follow and unfollow run only when logged in. Replies, results and errors are
 * posted to presenterHolder for DepartmentCallback.
 */
package com.obvavik.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.HospitalDepartmentListRequest;
import com.obvavik.client.request.obj.DoctorFollowRequest;
import com.obvavik.client.rsp.obj.JkxCillectResponse;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.uiframe.DepartmentPage;
import com.obvavik.client.uiframe.PageCallback;
import com.obvavik.client.uiframe.ViewFactory;

import java.util.HashMap;

/**
 * 科室
 * 
 */
public class JkxDepartMentListFragment extends FragmentParent {

	/**
	 * These codes are for messages on presenterHolder. The ACTION_* codes below are page result
	 * codes numbered from 5, so they do not clash with result codes 1 to 4 in onPageResult.
	 */
	public final static int MSG_SUCCESS = 1;
	public final static int MSG_ERROR = 2;
	public final static int MSG_CLOSE = 3;
	public final static int MSG_REFRESH = 4;

	/**
	 * 操作类型定义
	 */
	public final static int ACTION_SHOW_MAP = 5;
	public final static int ACTION_CALL = 6;// 拨打电话
	public final static int ACTION_COLLECT = 7;
	public final static int ACTION_FOLLOW = 8;
	public final static int ACTION_UNFOLLOW = 9;

	private final int TYPE_FIRST = 1;
	private final int TYPE_SECOND = 2;
	/**
	 * Set only when the arguments carry no hospital object.
	 */
	private String hospitalId;

	WeakHandlers.Callback actionListener = new DepartmentCallback(this);
	WeakHandlers.WeakHandler presenterHolder = WeakHandlers.create(this, actionListener);
	/**
	 * The "fragmentId" argument in string form. Bundle.getInt gives 0 when the key is absent, so
	 * the value becomes "0" in that case.
	 */
	private String fragmentId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp uiController = (JkxApp) getActivity().getApplication();
		ViewFactory factory = uiController.getUiController();

		pageView = factory.createView(87,
				getActivity(), new DepartmentActionHandler());
		return pageView.getView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the page is shown again, its favourite state is refreshed. When logged in, the
		// state is requested again; when logged out, it is reset to "0" without a request.
		if (!hidden) {
			if (isLoginRunning()) {
				DepartmentPage page = (DepartmentPage) pageView;
				page.requestFollowStatus();
			} else {
				DepartmentPage page = (DepartmentPage) pageView;
				page.setFavoriteStatus("0");
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments, nothing is shown or loaded.
		if (bundle != null) {
			JkxSelectHospitalResponse.Hospital hospital = (JkxSelectHospitalResponse.Hospital) bundle
					.getSerializable("hospital_detail");
			if (hospital != null) {
				// 如果有默认的医院信息，直接展示在医院详情中
				DepartmentPage page = (DepartmentPage) pageView;
				page.showHospital(hospital);
			} else {
				hospitalId = bundle.getString("hospitalID");
				fragmentId = bundle.getInt("fragmentId") + "";
				DepartmentPage page = (DepartmentPage) pageView;
				page.loadHospital(hospitalId);
			}
		}
	}

	class DepartmentActionHandler implements PageCallback {

		@Override
		public void onPageResult(int ResultCode, Object data) {
			switch (ResultCode) {
			case 1:
				JkxContentActivity oActivity = (JkxContentActivity) getActivity();
				oActivity.backOrFinish();
				break;
			case 2:
				HospitalDepartmentListRequest departmentListRequest = (HospitalDepartmentListRequest) data;
				BaseRequest request = NetManager2.getInstance(getActivity())
						.getDepartmentList(getNetCallback(), departmentListRequest);
				sendRequest(request, false);
				break;
			case 3:
				Bundle data1 = (Bundle) data;
				JkxContentActivity oActivity1 = (JkxContentActivity) getActivity();
				oActivity1.showFragment(22, data1);
				break;
			case 4:
				Bundle data2 = (Bundle) data;
				String hospitalID = data2.getString("hospitalID");
				// without a hospital the chosen department is stored and the page closes
				if (hospitalID == null) {
					// The name and id come from the keys "pacteNAME" and "pcateID". A missing key
					// gives null, which putString treats as removing that entry. commit writes
					// synchronously before the page closes.
					SharedPreferences sp = getActivity()
							.getSharedPreferences("zhuanzhenHospital",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("mentName", data2.getString("pacteNAME"));
					edit.putString("mentID", data2.getString("pcateID"));
					edit.commit();
					JkxContentActivity act = (JkxContentActivity) getActivity();
					act.backOrFinish();
					// This break leaves the switch, so showFragment(88) runs only when a hospital
					// id is present.
					break;
				}
				((JkxContentActivity) getActivity()).showFragment(
						88, data2);
				break;
			case ACTION_SHOW_MAP:
				@SuppressWarnings("unchecked")
				HashMap<String, Double> mapLatLng = (HashMap<String, Double>) data;
				Bundle mapBundle = new Bundle();
				mapBundle.putSerializable("Shop_LatLng", mapLatLng);
				((JkxContentActivity) getActivity()).launchAction(
						4, mapBundle);
				break;

			case ACTION_CALL:
				Bundle bundle = (Bundle) data;
				String phoneNO = bundle.getString("phoneNO");
				Intent intent = new Intent();
				// Intent.ACTION_CALL dials straight away instead of opening the dialer, and it
				// needs the CALL_PHONE permission. A missing "phoneNO" gives the URI "tel:null".
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + phoneNO));
				startActivity(intent);
				break;

			case ACTION_COLLECT:
				DoctorFollowRequest collectRequest = (DoctorFollowRequest) data;
				BaseRequest request1 = NetManager2.getInstance(getActivity())
						.addCollect(getNetCallback(), collectRequest);
				// Only the collect request sets a target class here, and it sets it before
				// sendRequest.
				setTargetClass(JkxCillectResponse.class);
				sendRequest(request1, false);
				break;

			case ACTION_FOLLOW:
				// 关注
				if (isLoginRunning()) {
					DoctorFollowRequest followRequest = (DoctorFollowRequest) data;
					BaseRequest request2 = NetManager2.getInstance(getActivity())
							.followDoctor(getNetCallback(), followRequest);
					sendRequest(request2, false);
				} else {
					((JkxContentActivity) getActivity()).showFragment(2, null);
				}
				break;
			case ACTION_UNFOLLOW:

				if (isLoginRunning()) {
					DoctorFollowRequest unfollowRequest = (DoctorFollowRequest) data;
					BaseRequest request3 = NetManager2.getInstance(getActivity())
							.unfollowDoctor(getNetCallback(), unfollowRequest);
					sendRequest(request3, false);
				} else {
					((JkxContentActivity) getActivity()).showFragment(2, null);
				}
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void onResponse(int type, JkxResponseBase data) {
		// The type goes into both what and arg1. For example, a reply of type 7 arrives with what
		// 7 and arg1 7.
		Message msg = Message.obtain(presenterHolder);
		msg.what = type;
		msg.obj = data;
		msg.arg1 = type;
		msg.sendToTarget();

	}

	@Override
	protected void onError(int type, String text) {
		Message msg = Message.obtain(presenterHolder);
		// Every failure arrives as MSG_ERROR with the text in obj. arg1 stays 0, because
		// Message.obtain returns a cleared message.
		msg.what = MSG_ERROR;
		msg.obj = text;
		msg.sendToTarget();

	}

	@Override
	protected void onRequestState(int state) {

	}

	@Override
	protected void onResult(int type, Object object) {
		// Results carry the type only in what, whereas onResponse also sets arg1.
		Message msg = Message.obtain(presenterHolder);
		msg.what = type;
		msg.obj = object;
		msg.sendToTarget();

	}
}
