/*
 * Copies each date the dialog's DatePicker reports into the page's year, month and day fields,
 * which DateTimeConfirmListener later formats into the date text.
 */
package com.obvavik.client.uiframe;

import android.widget.DatePicker;

class DatePickerListener implements DatePicker.OnDateChangedListener {
    final BloodPressureRecordAdd outer;

    DatePickerListener(BloodPressureRecordAdd outer) {
        this.outer = outer;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        this.outer.year = year;
        this.outer.month = month;
        this.outer.day = day;
    }
}
