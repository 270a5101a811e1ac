/*
 * Lays out three TextViews in a padded white vertical panel and shows it as a full-width,
 * focusable popup that outside touches or a tap on the panel close. setAdapter fills the three
 * views from one package response, the last two after fixed label prefixes. It can be called again
 * to show another package in the same window.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvavik.client.rsp.obj.JkxServiceBagResponse;

/**
 * Bottom window with the details of a service package: name, description and who it suits. A
 * tap anywhere on it closes it.
 */
public class JkxServiceBagDDetailWindow extends PopupWindow {

    private final TextView nameView;
    private final TextView descView;
    private final TextView suitableView;

    public JkxServiceBagDDetailWindow(Context context) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // 15 dp converted to pixels through the screen density, e.g. 45 px at density 3.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        nameView = new TextView(context);
        // 18 sp for the name; the other two views keep the default size.
        nameView.setTextSize(18);
        descView = new TextView(context);
        suitableView = new TextView(context);
        panel.addView(nameView);
        panel.addView(descView);
        panel.addView(suitableView);
        // The child TextViews have no click listeners of their own, so a tap on any of them
        // reaches this panel listener and closes the window.
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(panel);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Values are shown as returned; string concatenation turns a null description or
     * suitable-people value into the text null after its label.
     */
    public void setAdapter(JkxServiceBagResponse bag) {
        nameView.setText(bag.getNAME());
        descView.setText("介绍:" + bag.getDESC());
        suitableView.setText("适用人群:" + bag.getSUITABLE_OBJECT());
    }
}
