/*
 * Shows an AlertDialog whose confirm and cancel buttons both route to one helper, which turns the
 * clicked button into a boolean for the listener.
 */
package com.obvavik.client.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/** A yes/no dialog whose answer goes to a ConfirmListener (with no extras). */
class ConfirmDialogHelper implements DialogInterface.OnClickListener {
    private final ConfirmListener listener;

    /**
     * Instances come only from show.
     */
    private ConfirmDialogHelper(ConfirmListener listener) {
        this.listener = listener;
    }

    static void show(Context context, String message, ConfirmListener listener) {
        ConfirmDialogHelper helper = new ConfirmDialogHelper(listener);
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", helper)
                .setNegativeButton("取消", helper)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button counts as confirm; the negative button gives false, and extras
        // are always null.
        listener.onResult(which == DialogInterface.BUTTON_POSITIVE, null);
    }

    interface ConfirmListener {
        void onResult(boolean confirm, Bundle extras);
    }
}
