/*
 * Connects the time picker to the disease form: each selected date is formatted with
 * AddDiseaseView.formatTime and written straight into that page's time field.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.pickerview.TimePickerView;

import java.util.Date;

class DiseaseTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    final AddDiseaseView page;

    DiseaseTimeSelectListener(AddDiseaseView view) {
        this.page = view;
    }

    @Override // com.obvavik.client.view.pickerview.TimePickerView.OnTimeSelectListener
    public void onTimeSelect(Date date) {
        this.page.diseaseTimeView.setText(AddDiseaseView.formatTime(date));
    }
}
