/*
 * Drives the vaccination home page: 9000 requests vaccinations, and the 304 reply goes to the
 * fragment and then shows the vaccination list and the child's name and age. Each 304 then chains
 * a news request, whose 117 reply shows news. 2 toasts the error text.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.obvavik.client.rsp.obj.JkxVaccinationPageResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.VaccinationHomePage;

class VaccinationCallback implements WeakHandlers.Callback {
	final JkxVaccinationFragment fragment;

	VaccinationCallback(JkxVaccinationFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 9000: {
			((VaccinationHomePage) fragment.pageView).requestVaccinations();
			break;
		}
		case 304: {
			JkxVaccinationPageResponse response = (JkxVaccinationPageResponse) msg.obj;
			if (response != null) {
				// The fragment is handed the response before the view is redrawn from it.
				fragment.applyPageResponse(response);
				((VaccinationHomePage) fragment.pageView).showVaccinations(response
						.getmList());
				((VaccinationHomePage) fragment.pageView).showBaby(
						response.getCHILD_NAME(), response.getCHILD_AGE());
			}
			((VaccinationHomePage) fragment.pageView).requestNews();
			break;
		}

		case 2:
			ToastUtil.show(fragment.getActivity(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			break;
		case 117: {
			JkxQueryNewInfoResponseList response = (JkxQueryNewInfoResponseList) msg.obj;
			if (response != null) {
				((VaccinationHomePage) fragment.pageView)
						.showNews(response.getmList());
			}
			break;
		}
		}
	}
}
