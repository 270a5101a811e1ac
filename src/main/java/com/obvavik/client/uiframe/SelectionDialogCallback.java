/*
 * Forwards a dialog's button presses to the owner's page callback: confirm sends result code 1
 * with the content given at construction, and cancel sends code 2 with null.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.CustomAlertDialog;

class SelectionDialogCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	final BaseFrameView owner;
	final String content;
	
	SelectionDialogCallback(BaseFrameView owner, String content) {
		this.owner = owner;
		this.content = content;
	}
	
	@Override
	public void onClickConfirm(int which) {
		owner.callback.onPageResult(1, content);
	}
	
	@Override
	public void onClickCancel(int which) {
		owner.callback.onPageResult(2, null);
	}
	
};
