package com.obvavik.client.activity;

import com.obvavik.client.view.CustomAlertDialog;

/**
 * The exit question of the main screen: confirm closes it, which ends the program; cancel stays.
 */
class ExitDialogListener implements CustomAlertDialog.UzCustomAlertDialogCallBack {
	final JkxMainActivity activity;

	ExitDialogListener(JkxMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickConfirm(int which) {
		activity.finish();
	}

	@Override
	public void onClickCancel(int which) {
	}
}
