/*
 * Dispatches messages for the sport home screen onto its page view. A 9000 message requests the
 * sport list, and its 380 reply shows the sports and then chains a health-record request, whose
 * 414 reply marks recorded dates. 407 and 410 carry status replies that refresh the list or remove
 * the selected sport only when the result string is "1"; 1 shows a toast.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHealthDiaryResponseList;
import com.obvavik.client.rsp.obj.JkxPublicStatusReponse;
import com.obvavik.client.rsp.obj.JkxSportHomeResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.JkxSportHomeView;

class SportHomeCallback implements WeakHandlers.Callback {
	final JkxSportHomeFragment fragment;

	SportHomeCallback(JkxSportHomeFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 9000:
			((JkxSportHomeView) fragment.pageView).requestSportList();
			break;
		case 380: {
			JkxSportHomeResponseList sportResponseList = (JkxSportHomeResponseList) msg.obj;
			if (sportResponseList != null) {
				((JkxSportHomeView) fragment.pageView)
						.showSports(sportResponseList.getPAGE());
			}
			((JkxSportHomeView) fragment.pageView).requestHealthRecords();
			break;
		}
		case 414: {
			JkxHealthDiaryResponseList recordDates = (JkxHealthDiaryResponseList) msg.obj;
			if (recordDates != null) {
				((JkxSportHomeView) fragment.pageView)
						.markRecordedDates(recordDates);
			}
			break;
		}
		case 407: {
			JkxPublicStatusReponse response = (JkxPublicStatusReponse) msg.obj;
			if ("1".equals(response.getRESULT())) {
				((JkxSportHomeView) fragment.pageView).refreshSports();
			}
			break;
		}
		// This case has no braces, so its response local lives in the switch scope; the braces
		// around the 407 block keep the two same-named locals apart.
		case 410:
			JkxPublicStatusReponse response = (JkxPublicStatusReponse) msg.obj;
			if ("1".equals(response.getRESULT())) {
				((JkxSportHomeView) fragment.pageView).deleteSelectedSport();
			}
			break;
		case 1:
			ToastUtil.show(fragment.getActivity(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			break;
		}

	}
}
