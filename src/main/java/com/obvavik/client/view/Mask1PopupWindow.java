/*
 * Shows a Dialog whose only content is a full-screen TextView with a translucent black background,
 * centred white hint text and a click listener. Tapping anywhere on it dismisses the dialog and
 * then passes the hint text to the listener from setTransmitData. Subclasses use the
 * package-private constructor to supply their own hint.
 */
package com.obvavik.client.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Full-screen guide mask over the home page: a dimmed layer with a hint. A tap on it closes it
 * and calls the TransmitDatass with the hint.
 */
public class Mask1PopupWindow extends Dialog implements View.OnClickListener {

    public interface TransmitDatass {
        void TransmitStringData(String data);
    }

    private final TextView hint;
    private TransmitDatass method;

    public Mask1PopupWindow(Context context, int theme) {
        this(context, theme, "点击这里，预约挂号");
    }

    /**
     * Package-private, so only classes in this package, such as Mask2PopupWindow, can choose the
     * hint.
     */
    Mask1PopupWindow(Context context, int theme, String hintText) {
        super(context, theme);
        hint = new TextView(context);
        hint.setText(hintText);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(18);
        hint.setGravity(Gravity.CENTER);
        // ARGB colour whose high byte sets the alpha, so the page behind shows through dimmed.
        hint.setBackgroundColor(0xB3000000);
        hint.setOnClickListener(this);
        setContentView(hint, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The dialog window is sized separately from its content view, so it too is set to fill
        // the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setTransmitData(TransmitDatass method) {
        this.method = method;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        method.TransmitStringData(hint.getText().toString());
    }
}
