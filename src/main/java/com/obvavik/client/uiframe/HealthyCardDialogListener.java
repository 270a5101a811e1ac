/*
 * Handles the open-card dialog from HealthyCardPage. Confirming sends the page's last card
 * response under key card_response with result code 3, and cancelling does nothing.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;

import com.obvavik.client.view.CustomAlertDialog;

class HealthyCardDialogListener implements CustomAlertDialog.UzCustomAlertDialogCallBack {
    final HealthyCardPage page;

    HealthyCardDialogListener(HealthyCardPage page) {
        this.page = page;
    }

    @Override
    public void onClickConfirm(int arg1) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("card_response", page.cardResponse);
        page.callback.onPageResult(3, bundle);
    }

    @Override
    public void onClickCancel(int arg1) {

    }

}
