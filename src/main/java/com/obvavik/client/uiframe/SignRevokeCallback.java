/*
 * Confirming the dialog sends a withdraw request for the listener's record, with its signed ID and
 * cancel type "1", to the owning page callback as result 6. Cancelling the dialog sends nothing.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.request.obj.WithdrawApplicationRequest;
import com.obvavik.client.view.CustomAlertDialog;

class SignRevokeCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	final SignRevokeClickListener parent;
	
	SignRevokeCallback(SignRevokeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClickConfirm(int arg0) {
		WithdrawApplicationRequest params = new WithdrawApplicationRequest();
		params.setSignedId(parent.record.getSIGNED_ID());
		params.setCancelType("1");
		parent.host.owner.callback.onPageResult(6, params);
	}
	
	@Override
	public void onClickCancel(int arg0) {
	}
}
