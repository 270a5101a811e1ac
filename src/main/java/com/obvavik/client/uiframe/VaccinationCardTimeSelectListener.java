/*
 * Links the picker to the bind view: each selection replaces the birth field's text, and the
 * static formatDate decides the format.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.pickerview.TimePickerView;

import java.util.Date;

/**
 * Writes the picked date into birthView via formatDate.
 */
class VaccinationCardTimeSelectListener implements TimePickerView.OnTimeSelectListener{
	final VaccinationCardBindView outer;
	VaccinationCardTimeSelectListener(VaccinationCardBindView c){
		outer = c;
	}
	
	@Override
	public void onTimeSelect(Date date){
		outer.birthView.setText(VaccinationCardBindView.formatDate(date));
	}
}
