/*
 * Confirming the dialog sends the detail page's callback result 8 with a withdrawal request for
 * the shown record's signed id and cancel type "1". Cancelling does nothing.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.WithdrawApplicationRequest;
import com.obvavik.client.view.CustomAlertDialog;

/**
 * 撤销申请确认框回调
 */
class CancelApplyListener implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	final SignRecordDetailView page;
	
	CancelApplyListener(SignRecordDetailView p) {
		page = p;
	}
		
	@Override
	public void onClickConfirm(int dialogId) {
		WithdrawApplicationRequest request = new WithdrawApplicationRequest();
		request.setSignedId(page.signRecord.getSIGNED_ID());
		request.setCancelType("1");
		page.callback.onPageResult(8, request);
	}
	
	@Override
	public void onClickCancel(int dialogId) {
	}
		
}
