/*
 * Drives the vaccination list page: 9000 requests vaccinations, the 304 reply shows the list and
 * ends the refresh, and 2 toasts the error text. The loading indicator is dismissed first for
 * every code.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxVaccinationPageResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.VaccinationListPage;

/**
 * 疫苗列表
 * 
 */
class VaccinationListCallback implements WeakHandlers.Callback {
	final JkxVaccinationListFragment fragment;

	VaccinationListCallback(JkxVaccinationListFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 9000: {
			((VaccinationListPage) fragment.pageView).requestVaccinations();
			break;
		}
		case 304: {
			JkxVaccinationPageResponse response = (JkxVaccinationPageResponse) msg.obj;
			// finishRefresh sits inside this null check, so a null 304 reply leaves the refresh
			// state as it was.
			if (response != null) {
				((VaccinationListPage) fragment.pageView).showVaccinations(response
						.getmList());
				((VaccinationListPage) fragment.pageView).finishRefresh();
			}
			break;
		}
		case 2:
			ToastUtil.show(fragment.getActivity(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			break;
		}
	}
}
