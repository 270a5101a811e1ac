package com.obvavik.client.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.obvavik.client.view.pickerview.BasePickerView;
import com.obvavik.client.view.pickerview.Constant;

import java.util.Date;

/**
 * Picker of a pregnancy age (孕周): a wheel of weeks (0-42) and one of days (0-6). Confirm passes
 * "weeks-days", e.g. "28-3", to the OnTimeSelectListener.
 */
public class YunZhouPickerView extends BasePickerView {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public interface OnTimeSelectListener {
        void onTimeSelect(String weekAndDay);
    }

    private final NumberPicker week;
    private final NumberPicker day;
    private OnTimeSelectListener listener;

    public YunZhouPickerView(Context context, Constant.Type type) {
        super(context);
        week = addWheel(0, 42);
        day = addWheel(0, 6);
        week.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "周";
            }
        });
        day.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "天";
            }
        });
    }

    /** Sets the wheels to the pregnancy age reached today when counted from the given day. */
    public void setTime(Date start) {
        long days = Math.max(0, (System.currentTimeMillis() - start.getTime()) / DAY_MS);
        week.setValue((int) Math.min(days / 7, week.getMaxValue()));
        day.setValue((int) (days % 7));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onTimeSelect(week.getValue() + "-" + day.getValue());
        }
    }
}
