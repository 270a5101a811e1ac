/*
 * Builds the save window's whole layout in code: a full-width white panel with a title, a tappable
 * age line and a row of cancel and save buttons, shown with a transparent window background. All
 * three tappable views share one onClick, which tells them apart by identity and reports through
 * the single TransmitDatass callback, so setTransmitData has to be called before the window can be
 * tapped. The owner fills the age line through setYunZhouData, and the age line's text decides
 * whether save saves or asks for the picker again.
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
 * Window for saving a fetal monitoring record with its pregnancy age. It talks to its owner through
 * TransmitDatass: "&" asks for the age picker (a tap on the age, or saving before an age is set),
 * "cancel" drops the record, and "ok&" plus the age (e.g. "ok&28周3天") saves it.
 */
public class YunZhouPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface TransmitDatass {
        void TransmitStringData(String data);
    }

    private final TextView yunZhou;
    private final Button cancel;
    private final Button save;
    private TransmitDatass method;

    public YunZhouPopupWindow(Context context) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Converts 20 dp to pixels for the panel's padding; at a density of 2.0 this gives 40 px.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("保存监测记录");
        title.setGravity(Gravity.CENTER);
        panel.addView(title);
        yunZhou = new TextView(context);
        yunZhou.setHint("点击选择孕周");
        yunZhou.setGravity(Gravity.CENTER);
        yunZhou.setPadding(0, pad, 0, pad);
        yunZhou.setOnClickListener(this);
        panel.addView(yunZhou);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(this);
        save = new Button(context);
        save.setText("保存");
        save.setOnClickListener(this);
        // Zero width with weight 1 for both buttons splits the row evenly between cancel and save.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(save, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);
        setContentView(panel);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTransmitData(TransmitDatass method) {
        this.method = method;
    }

    /** Shows the chosen pregnancy age. */
    public void setYunZhouData(String week, String day) {
        // Once this text is set, length() is above zero, so later taps on save take the saving
        // branch.
        yunZhou.setText(week + "周" + day + "天");
    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            // The window closes before the owner is told, both here and on save.
            dismiss();
            method.TransmitStringData("cancel");
        } else if (v == save && yunZhou.length() > 0) {
            dismiss();
            method.TransmitStringData("ok&" + yunZhou.getText());
        } else {
            method.TransmitStringData("&");
        }
    }
}
