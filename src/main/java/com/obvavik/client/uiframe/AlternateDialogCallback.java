package com.obvavik.client.uiframe;

import com.obvavik.client.view.CustomAlertDialog;

/**
 * Confirm forwards the captured content as action 4; cancel sends action 3 with a null payload.
 */
class AlternateDialogCallback implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	final DialogHostView owner;
	final String content;

	AlternateDialogCallback(DialogHostView owner, String content) {
		this.owner = owner;
		this.content = content;
	}

	@Override
	public void onClickConfirm(int which) {
		owner.callback.navigate(4, content);
	}

	@Override
	public void onClickCancel(int which) {
		owner.callback.navigate(3, null);
	}
}
