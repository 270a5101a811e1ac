package com.obvavik.client.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that works as a drop-down choice: a tap lists the choices from android:entries and
 * the chosen one is shown. Position 0 is the entry shown before anything is chosen.
 */
public class SpinnerText extends TextView implements View.OnClickListener {

    private CharSequence[] entries;
    private int position;

    public SpinnerText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.entries });
        entries = a.getTextArray(0);
        a.recycle();
        setSpinnerDes(0);
        setOnClickListener(this);
    }

    /** Index of the shown entry. */
    public int getCurrentSpinnerPos() {
        return position;
    }

    /** Shows the entry at pos; a pos outside the entries is ignored. */
    public void setSpinnerDes(int pos) {
        if (entries != null && pos >= 0 && pos < entries.length) {
            position = pos;
            setText(entries[pos]);
        }
    }

    @Override
    public void onClick(View v) {
        if (entries != null) {
            new AlertDialog.Builder(getContext()).setSingleChoiceItems(entries, position,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setSpinnerDes(which);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }
}
