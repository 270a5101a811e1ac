/*
 * Builds a vertical list of one TextView per entry of TEXTS, each tagged with the MENUITEM at the
 * same index, and shows it in a focusable popup sized to its content. A tap dismisses the popup
 * and hands the row's tag and text to the listener, if one is set.
 */
package com.obvavik.client.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Drop-down menu of the device filter: all, glucose meters, blood pressure monitors. A tap closes
 * it and reports which entry and its text.
 */
public class PopupMenu extends PopupWindow implements View.OnClickListener {

    /**
     * Constants follow TEXTS by position: ITEM1 is the first row, ITEM2 the second and ITEM3 the
     * third.
     */
    public enum MENUITEM {
        ITEM1, ITEM2, ITEM3
    }

    public interface PopupOnItemClickListener {
        void onClick(MENUITEM menuitem, String itemText);
    }

    private static final String[] TEXTS = { "全部", "血糖仪", "血压计" };

    private PopupOnItemClickListener listener;

    public PopupMenu(Activity activity) {
        super(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < TEXTS.length; i++) {
            TextView item = new TextView(activity);
            item.setText(TEXTS[i]);
            // Relies on TEXTS and MENUITEM having the same length; with more texts than constants
            // this index goes out of range.
            item.setTag(MENUITEM.values()[i]);
            // Horizontal padding is twice the vertical, e.g. 72 px at the sides and 36 px above
            // and below at density 3.
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(this);
            menu.addView(item);
        }
        setContentView(menu);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnItemClickListener(PopupOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // With no listener set, a tap only closes the menu.
        if (listener != null) {
            listener.onClick((MENUITEM) v.getTag(), ((TextView) v).getText().toString());
        }
    }
}
