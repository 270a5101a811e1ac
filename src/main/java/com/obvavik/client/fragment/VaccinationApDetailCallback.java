/*
 * Feeds the appointment-detail page view: 375 asks it to request the order held in the fragment's
 * orderId, the 374 reply carries the order detail to show, and 1 toasts a message.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.OrderDetailPage;

class VaccinationApDetailCallback implements WeakHandlers.Callback {
	final JkxVaccinationApDetailFragment fragment;

	VaccinationApDetailCallback(JkxVaccinationApDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 375: {
			((OrderDetailPage) fragment.pageView)
					.sendOrderRequest(fragment.orderId);
			break;
		}
		case 374: {
			JkxGetOrderDetailResponse response = (JkxGetOrderDetailResponse) msg.obj;
			// A null detail reply is ignored, and nothing else is shown in its place.
			if (response != null)
				((OrderDetailPage) fragment.pageView).showOrderDetail(response);
			break;
		}
		case 1:
			ToastUtil.show(fragment.getActivity(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			break;
		}

	}
}
