package com.obvavik.client.view.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker: wheels for year, month and day, plus hour and minute for Type.ALL. Confirm
 * passes the chosen moment to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView implements NumberPicker.OnValueChangeListener {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Constant.Type type) {
        super(context);
        year = addWheel(1900, 2100);
        month = addWheel(1, 12);
        day = addWheel(1, 31);
        year.setOnValueChangedListener(this);
        month.setOnValueChangedListener(this);
        if (type == Constant.Type.ALL) {
            hour = addWheel(0, 23);
            minute = addWheel(0, 59);
        }
        setTime(new Date());
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Turns the wheels to the given moment. */
    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        onValueChange(month, 0, month.getValue());
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        if (hour != null) {
            hour.setValue(c.get(Calendar.HOUR_OF_DAY));
            minute.setValue(c.get(Calendar.MINUTE));
        }
    }

    /** Turns the wheels to the present moment; called right before show(). */
    public void startThread() {
        setTime(new Date());
    }

    /** Keeps the day wheel to the length of the chosen month. */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onConfirm() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour == null ? 0 : hour.getValue(),
                minute == null ? 0 : minute.getValue());
        if (listener != null) {
            listener.onTimeSelect(c.getTime());
        }
    }
}
