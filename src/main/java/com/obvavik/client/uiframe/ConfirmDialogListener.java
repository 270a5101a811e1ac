/*
 * Once the user confirms the send-SMS dialog, runs the code request that matches the button which
 * opened it. Cancelling does nothing.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.R;
import com.obvavik.client.view.CustomAlertDialog;

class ConfirmDialogListener implements
		CustomAlertDialog.UzCustomAlertDialogCallBack {
	final PhoneBindPage page;
    final View view;

    ConfirmDialogListener(PhoneBindPage phonebindpage, View view1){
       page = phonebindpage;
       view = view1;
       
    }
	@Override
	public void onClickConfirm(int buttonIndex) {
		// Only the two send-button ids are handled. Any other view id is ignored, and buttonIndex
		// is not read.
		switch (view.getId()) {
		case R.id.checkout_nextstep:
			page.requestCheckoutCode();
			break;
		case R.id.nextstep:
			page.requestBindCode();
			break;
		}

	}

	@Override
	public void onClickCancel(int buttonIndex) {

	}
}
