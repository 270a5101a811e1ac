package com.obvavik.client.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's alert dialogs. show() opens a system AlertDialog and reports the chosen button to
 * the given callback.
 */
public class CustomAlertDialog {

    /** Type that shows the two entries edit / delete as a list instead of message and buttons. */
    private static final int TYPE_OPERATION = 4;

    /** Answers of a confirm/cancel dialog; the int is the index of the chosen button. */
    public interface UzCustomAlertDialogCallBack {
        void onClickConfirm(int which);

        void onClickCancel(int which);
    }

    /** Answer of a one-button notice; it gets the dialog to close. */
    public interface CustomAlertDialogCallBack {
        void onClickConfirm(Dialog dialog);
    }

    /**
     * Shows message under title with buttons[0] as confirm and buttons[1], if present, as cancel.
     * Type 4 shows "修改" (confirm) and "删除" (cancel) as a list.
     */
    public static void show(Context context, int type, String message, String title, String[] buttons,
            final UzCustomAlertDialogCallBack callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Buttons come as BUTTON_POSITIVE/NEGATIVE, list entries as 0 and 1.
                int index = which == DialogInterface.BUTTON_POSITIVE ? 0 : which == DialogInterface.BUTTON_NEGATIVE ? 1 : which;
                if (index == 0) {
                    callback.onClickConfirm(index);
                } else {
                    callback.onClickCancel(index);
                }
            }
        };
        if (type == TYPE_OPERATION) {
            builder.setItems(new String[] { "修改", "删除" }, listener);
        } else {
            builder.setMessage(message).setPositiveButton(buttons[0], listener);
            if (buttons.length > 1) {
                builder.setNegativeButton(buttons[1], listener);
            }
        }
        builder.show();
    }

    /**
     * Shows a notice: title, message (after note when note is given) and buttons[0], whose tap
     * hands the dialog to callback.
     */
    public static void show(Context context, int type, String note, String title, String message, String[] buttons,
            final CustomAlertDialogCallBack callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
                .setMessage(note == null ? message : note + "\n" + message).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, buttons[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                callback.onClickConfirm(dialog);
            }
        });
        dialog.show();
    }
}
