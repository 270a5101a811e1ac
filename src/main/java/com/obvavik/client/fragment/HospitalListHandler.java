/*
 * Feeds hospital search results, area lists and a signed-doctor lookup into the hospital list
 * fragment. Each message dismisses loading first. 302 and 320 update the HospitalSearchView, 303
 * opens another fragment, and 2 toasts an error string.
 */
package com.obvavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.rsp.obj.JkxQueryAreaResponseListNew;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.rsp.obj.hospitalResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.HospitalSearchView;

import java.util.List;

class HospitalListHandler extends Handler {
	final JkxSignHospitalListFragment fragment;

	HospitalListHandler(JkxSignHospitalListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 2:
			ToastUtil.show(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
			break;
		case 302:
			hospitalResponseList hospitalList = (hospitalResponseList) msg.obj;
			((HospitalSearchView)fragment.pageView).updateHospitals(hospitalList.getPAGE());
			((HospitalSearchView)fragment.pageView).ensureListView();
			break;
		case 303:
			JkxSignDoctorResponse doctor = (JkxSignDoctorResponse) msg.obj;
			if (doctor != null) {
				// The doctor is passed as a Serializable under "sign_doctor" to fragment id 115
				// through the content activity.
				Bundle bundle = new Bundle();
				bundle.putSerializable("sign_doctor", doctor);
				((JkxContentActivity) fragment.getActivity()).showFragment(115, bundle);
			} else {
				ToastUtil.show(fragment.getActivity(), "无签约数据！", Toast.LENGTH_SHORT);
			}
			break;
		case 320:
			JkxQueryAreaResponseListNew areaResult = (JkxQueryAreaResponseListNew) msg.obj;
			((HospitalSearchView)fragment.pageView).applyAreaList((List) areaResult.getmList());
			break;

		}
	}
}
