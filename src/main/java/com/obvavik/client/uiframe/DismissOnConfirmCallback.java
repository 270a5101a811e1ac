/*
 * Confirm callback for the add-baby view's alert dialog; it only dismisses the dialog it is given.
 */
package com.obvavik.client.uiframe;

import android.app.Dialog;

import com.obvavik.client.view.CustomAlertDialog;

class DismissOnConfirmCallback implements CustomAlertDialog.CustomAlertDialogCallBack {
    final JkxImmunizationAddBabyView owner;

    DismissOnConfirmCallback(JkxImmunizationAddBabyView jkximmunizationaddbabyview) {
        owner = jkximmunizationaddbabyview;
    }

    @Override
    public void onClickConfirm(Dialog dialog) {
        dialog.dismiss();
    }
}
