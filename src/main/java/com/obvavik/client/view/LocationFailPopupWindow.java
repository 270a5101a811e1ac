/*
 * Shows a centred message above two equal-width buttons in a padded white panel, as a full-width
 * focusable popup. setDisplayText sets the message, and that same text is what confirm hands to
 * the listener set by setTransmitData, so the caller gets back the message it showed. onClick
 * serves both buttons and tells them apart by comparing with the confirm field. It does not call
 * setOutsideTouchable.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Confirmation window: a text with cancel and confirm. Both close it; confirm also calls the
 * TransmitDatassQueRen with the text shown.
 */
public class LocationFailPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface TransmitDatassQueRen {
        void TransmitStringDataQueRen(String data);
    }

    private final TextView text;
    /**
     * Kept as a field so onClick can tell confirm from cancel by reference; cancel needs no field.
     */
    private final Button confirm;
    private TransmitDatassQueRen method;

    public LocationFailPopupWindow(Context context) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // 20 dp in pixels, e.g. 60 px at density 3.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        panel.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(this);
        confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(this);
        // Width 0 with weight 1 for each button splits the row evenly between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);
        setContentView(panel);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTransmitData(TransmitDatassQueRen method) {
        this.method = method;
    }

    public void setDisplayText(String displayText) {
        text.setText(displayText);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the window first; only confirm calls back, and that needs
        // setTransmitData to have been called.
        dismiss();
        if (v == confirm) {
            // Sends the text currently shown, which is the last value given to setDisplayText.
            method.TransmitStringDataQueRen(text.getText().toString());
        }
    }
}
