/*
 * Confirming the dialog sends the detail page's callback result 8 with a withdrawal request for
 * the shown record and cancel type "2". That type is all that sets it apart from
 * CancelApplyListener. Cancelling does nothing.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.WithdrawApplicationRequest;
import com.obvavik.client.view.CustomAlertDialog;

/**
 * 取消解约回调函数
 *
 */
class CancelTerminationListener implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	final SignRecordDetailView page;
	
	CancelTerminationListener(SignRecordDetailView p) {
		page = p;
	}
		
	@Override
	public void onClickConfirm(int dialogId) {
		WithdrawApplicationRequest request = new WithdrawApplicationRequest();
		request.setSignedId(page.signRecord.getSIGNED_ID());
		request.setCancelType("2");
		page.callback.onPageResult(8, request);
	}
	
	@Override
	public void onClickCancel(int dialogId) {
	}
		
}
