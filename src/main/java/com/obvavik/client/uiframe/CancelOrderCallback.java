/*
 * Confirm handler for the cancel-order dialog: on confirm it copies the page's orderId and
 * hospitalId into a new CancelOrderRequest and reports it through the page's callback with code 2,
 * while cancel does nothing.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.CancelOrderRequest;
import com.obvavik.client.view.CustomAlertDialog;

class CancelOrderCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	
	final RegistrationOrderDetailView page;

	CancelOrderCallback(RegistrationOrderDetailView page) {
		this.page = page;
	}

	@Override
	public void onClickConfirm(int id) {
		CancelOrderRequest request = new CancelOrderRequest();
		request.setOrderId(page.orderId);
		request.setHospitalId(page.hospitalId);
		page.callback.onPageResult(2, request);
	}

	@Override
	public void onClickCancel(int id) {
	}
}
