package com.obvavik.client.uiframe;

import com.obvavik.client.view.CustomAlertDialog;

/**
 * Confirm forwards the captured content as action 1; cancel sends action 2 with no payload.
 */
class SelectionDialogCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	final DialogHostView owner;
	final String content;
	
	SelectionDialogCallback(DialogHostView owner, String content) {
		this.owner = owner;
		this.content = content;
	}
	
	@Override
	public void onClickConfirm(int which) {
		owner.callback.navigate(1, content);
	}
	
	@Override
	public void onClickCancel(int which) {
		owner.callback.navigate(2, null);
	}
	
};
