/*
 * Relays a dialog's buttons to the owning view's page callback: confirm reports result code 4 with
 * the content given at construction, and cancel reports code 3 with null.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.CustomAlertDialog;

class AlternateDialogCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	final BaseFrameView owner;
	final String content;

	AlternateDialogCallback(BaseFrameView owner, String content) {
		this.owner = owner;
		this.content = content;
	}

	@Override
	public void onClickConfirm(int which) {
		owner.callback.onPageResult(4, content);
	}

	@Override
	public void onClickCancel(int which) {
		owner.callback.onPageResult(3, null);
	}
}
