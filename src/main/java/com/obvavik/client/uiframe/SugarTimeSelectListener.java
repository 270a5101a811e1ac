/*
 * Receives the time chosen in the blood-sugar page's picker and writes it, formatted as yyyy-MM-dd
 * HH:mm:ss, into that page's date field.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.pickerview.TimePickerView;

import java.util.Date;

class SugarTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    final BloodSugarAddView outer;

    SugarTimeSelectListener(BloodSugarAddView outer) {
        this.outer = outer;
    }

    @Override
    public void onTimeSelect(Date date) {
        this.outer.dateView.setText(BloodSugarAddView.formatDate(date));
    }
}
