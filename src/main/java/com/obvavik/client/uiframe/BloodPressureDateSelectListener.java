/*
 * Receives the time chosen in BloodPressureRecordAdd's picker and writes it into that page's date
 * field, in the yyyy-MM-dd HH:mm:ss form that save compares against.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.pickerview.TimePickerView;

import java.util.Date;

class BloodPressureDateSelectListener implements TimePickerView.OnTimeSelectListener {
    final BloodPressureRecordAdd outer;

    BloodPressureDateSelectListener(BloodPressureRecordAdd outer) {
        this.outer = outer;
    }

    @Override
    public void onTimeSelect(Date date) {
        this.outer.dateView.setText(BloodPressureRecordAdd.formatDate(date));
    }
}
