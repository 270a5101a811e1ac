/*
 * Connects the time picker to the medicine form: each selected date is formatted with
 * AddMedicineView.formatTime and written straight into that page's time field.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.pickerview.TimePickerView;

import java.util.Date;

class MedicineTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    final AddMedicineView page;

    MedicineTimeSelectListener(AddMedicineView view) {
        this.page = view;
    }

    @Override // com.obvavik.client.view.pickerview.TimePickerView.OnTimeSelectListener
    public void onTimeSelect(Date date) {
        this.page.medicineTimeView.setText(AddMedicineView.formatTime(date));
    }
}
