/*
 * Hosts the hospital-selection page, whose view (id 14) comes from the app's UI controller and
 * reports user actions to HospitalActionHandler. onActivityCreated and onHiddenChanged seed the
 * view's search area from getTempProvince, and the fragment arguments decide between search-text
 * mode and title-handler mode. onPageResult either navigates, stores or opens a tapped hospital,
 * or turns a search or doctor-list request into a NetManager2 call sent through sendRequest.
 * Network results and errors are posted to handler as MSG_RESPONSE and MSG_ERROR. A connectivity
 * receiver is registered in onCreate and unregistered in onDestroy, so both need an attached
 * activity.
 */
package com.obvavik.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.DoctorListRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.HospitalSelectView;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 选择医院
 */
@SuppressLint("HandlerLeak")
public class JkxSelectHospitalFragment extends FragmentParent {

	public static final int MSG_RESPONSE = 1;
	public static final int MSG_ERROR = 2;
	public static final int MSG_BACK = 5;
	public static final int MSG_SEARCH= 7;
	public static final int MSG_REFRESH= 8;
	public static final int MSG_TOAST = 10;
	public static final int MSG_REQUEST = 11;
	private final int firstCode = 1;
	private final int secondCode = 2;
	private SharedPreferences preferences;
	private int activityMode;
	private String type = "";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host activity to be a JkxContentActivity; any other host throws
		// ClassCastException here.
		activityMode = ((JkxContentActivity) activity).getFragmentAction();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerConnectivityReceiver();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again, the search area is reset from whatever
		// getTempProvince returns now and the list is reloaded.
		if(!hidden){
			AreaInfo ai = getTempProvince();
			((HospitalSelectView)pageView).setSearchParams(ai.getAreaId(), ai.getAreaLevel(), ai.getAreaName());
			((HospitalSelectView)pageView).onRefresh();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The page is built by the UI controller instead of being inflated here, and it reports
		// its actions to a new HospitalActionHandler.
		pageView = ((JkxApp)getActivity().getApplication()).getUiController().createView(14, getActivity(), new HospitalActionHandler());
		return pageView.getView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(connectivityReceiver);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AreaInfo ai = getTempProvince();
		((HospitalSelectView)pageView).setSearchParams(ai.getAreaId(), ai.getAreaLevel(), ai.getAreaName());
		// Only a fragment opened without arguments gets handler as its title handler. With
		// arguments, only the search text is set.
		Bundle bundle = getArguments();
		if (bundle != null) {
			String SearchKey = bundle.getString("SearchKey");//获取传的值
			((HospitalSelectView)pageView).setSearchText(SearchKey);
		}else{
			((HospitalSelectView)pageView).setTitleHandler(handler);
		}

		// 返回医院选择状态

		Bundle bundleType = getArguments();
		// A type of "1" hides the region text and also changes onPageResult, so that tapping a
		// hospital saves it and goes back instead of opening its detail page.
		if (bundleType != null){
			type = bundleType.getString("type");
			if (type != null && type.equals("1")){
				((HospitalSelectView)pageView).hideRegionText();
			}
		}
	}
	

	@Override
	protected void onResult(int what, Object obj) {
	}

	@Override
	protected void onRequestState(int field) {
	}
	



	/**
	 * handler is created with the fragment. It receives the messages posted by onResponse and
	 * onError, and it becomes the view's title handler when the fragment has no arguments.
	 */
	Handler handler = new SelectHospitalHandler(this);//响应消息返回

	/**
	 * Reads the area from the shared AppState.params map and does nothing when that map is null.
	 */
	private void applyAreaFilter() {
		if (AppState.params != null) {
			String areaID = (String) AppState.params.get("AreaID");
			String AreaLevel = (String) AppState.params.get("AreaLevel");
			String Area_Name=(String) AppState.params.get("Area_Name");//地区名称

			Area_Name=Area_Name==""?"选择位置":Area_Name;


			((HospitalSelectView)pageView).setSearchParams(areaID, AreaLevel, Area_Name);
			String IsRefresh =(String) AppState.params.get("IsRefresh");//获取是否刷新
			// The refresh runs only when IsRefresh is "6", and the key is removed first so the
			// next call does not refresh again.
			if (IsRefresh!=null && IsRefresh.equals("6")) {//如果刷新
				AppState.params.remove("IsRefresh");
				((HospitalSelectView)pageView).onRefresh();
			}
		}

	}



	/**
	 * 点击事件
	 */
		class HospitalActionHandler implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case MSG_BACK://选择页面----返回
				((JkxContentActivity) getActivity()).backOrFinish();
				break;	
			// With code 1 the view passes the tapped Hospital. In type "1" mode its name and ID
			// are committed synchronously to the "zhuanzhenHospital" preferences before going
			// back. Otherwise it is handed to fragment 87 under "hospital_detail".
			case 1:
				JkxSelectHospitalResponse.Hospital hospital = (JkxSelectHospitalResponse.Hospital)obj;
				if ("1".equals(type)){
					SharedPreferences.Editor editor = getActivity().getSharedPreferences("zhuanzhenHospital", android.content.Context.MODE_PRIVATE).edit();
					editor.putString("hospitalName", hospital.getNAME());
					editor.putString("hospitalID", hospital.getID());
					editor.commit();
					((JkxContentActivity) getActivity()).backOrFinish();
				}else{
					Bundle b = new Bundle();
					b.putSerializable("hospital_detail", hospital);
					((JkxContentActivity) getActivity()).showFragment(87, b);
				}
				break;
			case MSG_REQUEST://选择页面----搜索
				LoginRequest hospitalSearch = (LoginRequest) obj;
				// The search criteria arrive as a LoginRequest and are turned into a request bound
				// to this fragment's net callback.
				BaseRequest hospitalSearchRequest = NetManager2.getInstance(getActivity()).searchHospitals(getNetCallback(), hospitalSearch);
				sendRequest(hospitalSearchRequest, false);
				break;
			case MSG_TOAST:
				String toast = (String) obj;
				ToastUtil.show(getActivity(), toast, Toast.LENGTH_SHORT);
				break;
			case MSG_REFRESH:
				((JkxContentActivity) getActivity()).showFragment(112, null);
				break;

			// Code 2 from the view carries a DoctorListRequest and is sent the same way as a
			// search.
			case 2://选择页面----点击点击选择医生
				DoctorListRequest search = (DoctorListRequest) obj;
				BaseRequest request = NetManager2.getInstance(getActivity()).queryDoctorList(getNetCallback(), search);
				sendRequest(request, false);
				break;
			default:
				break;
			}
		}
	};


	private BroadcastReceiver connectivityReceiver = new SelectHospitalConnectivityReceiver(this);

	public void registerConnectivityReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		// This is the platform connectivity-change broadcast, so the receiver runs whenever
		// network connectivity changes.
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		getActivity().registerReceiver(connectivityReceiver, intentFilter);
	}

	@Override
	protected void onResponse(int requestCode, JkxResponseBase rsp) {
		// Network results are posted to handler so they are handled on its looper instead of the
		// callback's thread.
		Message m = Message.obtain(handler);
		m.what = MSG_RESPONSE;
		m.obj = rsp;
		m.sendToTarget();
	}
	
	@Override
	protected void onError(int errCode, String errMsg) {
		Message m = Message.obtain(handler);
		m.what = MSG_ERROR;
		m.obj = errMsg;
		m.sendToTarget();
	}


}
