/*
 * Handles results for the vaccination hospital-selection screen on its creating thread's looper.
 * 9000 and a 104 login reply both request hospitals, and 1 updates the area list. A 2 error whose
 * text equals the fixed expired-session text sends the fragment's login request; its 104 reply
 * stores the new session and retries. Any other error text is toasted.
 */
package com.obvavik.client.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.UserInfo;
import com.obvavik.client.JkxApp;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.rsp.obj.JkxLoginAppResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationAreaSelectResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.VaccinationAreaSelectView;

class VaccinationAreaSelectHandler extends Handler {
	final JkxVaccinationAreaSelectFragment fragment;

	VaccinationAreaSelectHandler(JkxVaccinationAreaSelectFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 9000: {
			((VaccinationAreaSelectView) fragment.pageView).requestHospitals();
			break;
		}
		case 1: {
			JkxVaccinationAreaSelectResponseList response = (JkxVaccinationAreaSelectResponseList) msg.obj;
			if (response != null) {
				((VaccinationAreaSelectView) fragment.pageView)
						.updateAreaList(response.getPAGE());

			}
			((VaccinationAreaSelectView) fragment.pageView).onLoadComplete();
			break;
		}
		case 104: {
			JkxLoginAppResponse response = (JkxLoginAppResponse) msg.obj;
			UserInfo dataManager = ((JkxApp) fragment.getActivity()
					.getApplication()).getDataStore();
			// Drops NetManager2's static cached session and saves the new id in the app data store
			// before hospitals are requested again.
			NetManager2.cachedSession = null;
			dataManager.sessionId = response.getmSessionId();
			((VaccinationAreaSelectView) fragment.pageView).requestHospitals();
			break;
		}
		case 2:
			((VaccinationAreaSelectView) fragment.pageView).onLoadComplete();
			if (((String) msg.obj).equals("session已过期!")) {
				((VaccinationAreaSelectView) fragment.pageView)
						.sendRequest(fragment.buildLoginRequest());
			} else {
				ToastUtil.show(fragment.getActivity(),
						(String) msg.obj, Toast.LENGTH_SHORT);
			}
			break;
		}
	}
}
