/*
 * Writes the date chosen in the time picker into the owning BabyBindView's birthday field, using
 * BabyBindView.formatDate.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.pickerview.TimePickerView;

import java.util.Date;

class TimeSelectListener implements TimePickerView.OnTimeSelectListener {
	
	final BabyBindView owner;
	
	TimeSelectListener(BabyBindView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTimeSelect(Date date) {
		owner.birthdayView.setText(BabyBindView.formatDate(date));
	}
	
}
