package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.HospitalListRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.rsp.obj.hospitalResponseList;
import com.obvavik.client.uiframe.HospitalListPage;
import com.obvavik.client.uiframe.PageCallback;

/**
 * 全部社区 (page 129): the community hospitals of a province, with the signing entries of the
 * family-doctor home page. The list loads once the page has a location fix.
 */
public class JkxCommunityListFragment extends FragmentParent {

	/**
	 * Set while the city page (112) is open, so that only a return from it changes the province.
	 */
	private boolean choosingCity;

	Handler handler = new CommunityListHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = ((JkxApp) getActivity().getApplication()).getUiController().createView(129, getActivity(), new CommunityActions());
		return pageView.getView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && choosingCity) {
			choosingCity = false;
			// The city page stores its choice with saveTempProvince.
			AreaInfo area = getTempProvince();
			((HospitalListPage) pageView).setCity(area.getAreaId(), area.getAreaLevel(), area.getAreaName());
			((HospitalListPage) pageView).requestHospitalList();
		}
	}

	/**
	 * Opens a page that needs a signed-in user; otherwise the login page, which goes on to it.
	 */
	private void openSignedIn(int page, Bundle args) {
		if (isLoginRunning()) {
			((JkxContentActivity) getActivity()).showFragment(page, args);
		} else {
			Bundle login = args == null ? new Bundle() : args;
			login.putInt("Page", page);
			((JkxContentActivity) getActivity()).showFragment(2, login);
		}
	}

	class CommunityActions implements PageCallback {
		@Override
		public void onPageResult(int what, Object obj) {
			switch (what) {
			case 1:
				((JkxContentActivity) getActivity()).backOrFinish();
				break;
			case 3: // 医院列表
				HospitalListRequest request = (HospitalListRequest) obj;
				BaseRequest listRequest = NetManager2.getInstance(getActivity()).getHospitalList(getNetCallback(), request);
				setTargetClass(hospitalResponseList.class);
				sendRequest(listRequest, true);
				break;
			case 4: // 医生团队 of the chosen hospital (BASEAGENCY_ID, BASEAGENCY_NAME)
				openSignedIn(120, (Bundle) obj);
				break;
			case 5: // 我的医生
				openSignedIn(125, null);
				break;
			case 6: // 我的家人
				openSignedIn(127, null);
				break;
			case 7: // 签约记录
				openSignedIn(182, null);
				break;
			case 9: // 选择城市
				choosingCity = true;
				((JkxContentActivity) getActivity()).showFragment(112, null);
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
		Message.obtain(handler, requestCode, result).sendToTarget();
	}
}
