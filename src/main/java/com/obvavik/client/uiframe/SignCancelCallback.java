/*
 * Dialog callback for a sign record: confirming builds a withdraw request with that record's
 * signed ID and cancel type "2" and passes it to the owning page's callback as result 6, while
 * cancelling does nothing.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.WithdrawApplicationRequest;
import com.obvavik.client.view.CustomAlertDialog;

class SignCancelCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	final SignCancelClickListener parent;
	
	SignCancelCallback(SignCancelClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClickConfirm(int arg0) {
		WithdrawApplicationRequest params = new WithdrawApplicationRequest();
		params.setSignedId(parent.record.getSIGNED_ID());
		params.setCancelType("2");
		parent.host.owner.callback.onPageResult(6, params);
	}
	
	@Override
	public void onClickCancel(int arg0) {
	}
}
