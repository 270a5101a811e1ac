/*
 * Drives the vaccination appointment list page: 9000 loads the first page, the 376 reply sets the
 * records, and 2 toasts the error text. The loading indicator is dismissed before every branch.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxVaccinationApRecordResponseList;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.AppointmentListPage;

class VaccinationApRecordCallback implements WeakHandlers.Callback {
	final JkxVaccinationApRecordFragment fragment;

	VaccinationApRecordCallback(JkxVaccinationApRecordFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 9000: {
			((AppointmentListPage) fragment.pageView).requestFirstPage();
			break;
		}
		case 376: {

			JkxVaccinationApRecordResponseList response = (JkxVaccinationApRecordResponseList) msg.obj;
			// completeRefresh below runs even when this reply is null, so the list's refresh state
			// ends whether or not records arrived.
			if (response != null)
				((AppointmentListPage) fragment.pageView).setRecords(response
						.getPAGE());
			((AppointmentListPage) fragment.pageView).completeRefresh();
			break;
		}
		case 2:
			ToastUtil.show(fragment.getActivity(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			break;
		}
	}
}
