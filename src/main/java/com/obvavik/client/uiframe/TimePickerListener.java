/*
 * Copies each hour and minute the dialog's TimePicker reports into the page's fields, for
 * DateTimeConfirmListener to format on confirm.
 */
package com.obvavik.client.uiframe;

import android.widget.TimePicker;

class TimePickerListener implements TimePicker.OnTimeChangedListener {
    final BloodPressureRecordAdd outer;

    TimePickerListener(BloodPressureRecordAdd outer) {
        this.outer = outer;
    }

    @Override
    public void onTimeChanged(TimePicker picker, int hour, int minute) {
        this.outer.hour = hour;
        this.outer.minute = minute;
    }
}
