package com.obvavik.client.view.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom window shared by the pickers: a bar with cancel, title and confirm above a row of
 * wheels. Confirm closes it and hands the wheels' values to onConfirm.
 */
public abstract class BasePickerView extends PopupWindow implements View.OnClickListener {

    protected final Context context;
    private final TextView title;
    private final Button confirm;
    private final LinearLayout wheels;

    public BasePickerView(Context context) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(this);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(this);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(bar);
        root.addView(wheels);
        setContentView(root);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Adds a wheel showing min..max. */
    protected NumberPicker addWheel(int min, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Called with the picker closed after confirm. */
    protected abstract void onConfirm();

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Whether the wheels run round from their last value to their first. */
    public void setCyclic(boolean cyclic) {
        for (int i = 0; i < wheels.getChildCount(); i++) {
            ((NumberPicker) wheels.getChildAt(i)).setWrapSelectorWheel(cyclic);
        }
    }

    /**
     * Whether a tap outside the picker closes it. A picker that is not cancelable is not
     * focusable either, so touches outside go on to the page and only its buttons close it.
     */
    public void setCancelable(boolean cancelable) {
        setFocusable(cancelable);
        setOutsideTouchable(cancelable);
    }

    public void setOnDismissListener(final com.obvavik.client.view.pickerview.OnDismissListener listener) {
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss(BasePickerView.this);
            }
        });
    }

    /** Shows the picker at the bottom of the activity it was made in. */
    public void show() {
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == confirm) {
            onConfirm();
        }
    }
}
