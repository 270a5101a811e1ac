/*
 * Confirm handler for the cancel-application dialog: it builds a CancelSignRequest from the page's
 * signedRecord with operate type "2" and passes it to the page callback with code 5, while
 * cancelling does nothing.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.CancelSignRequest;
import com.obvavik.client.view.CustomAlertDialog;

/**
 * 撤销申请按钮回调
 */
class CancelSignCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	
	final MySignDoctorPage page;
	
	CancelSignCallback(MySignDoctorPage page) {
		this.page = page;
	}
	
	@Override
	public void onClickConfirm(int flag) {
		CancelSignRequest cancelRequest = new CancelSignRequest();
		cancelRequest.setSignedId(page.signedRecord.getSIGNED_ID());
		cancelRequest.setOperateType("2");
		page.callback.onPageResult(5, cancelRequest);
	}

	@Override
	public void onClickCancel(int flag) {
	}
}
