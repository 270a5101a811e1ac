/*
 * Copies each date picked in a DatePicker into the host's year, month and day fields, keeping the
 * zero-based month that SugarDateTimeConfirmListener later adds 1 to.
 */
package com.obvavik.client.uiframe;

import android.widget.DatePicker;

class DatePickerChangeListener implements DatePicker.OnDateChangedListener
{
	final BloodSugarAddView	host;

	DatePickerChangeListener(final BloodSugarAddView addView)
	{
		host = addView;
	}

	@Override
	public void onDateChanged(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth)
	{
		host.year = year;
		host.month = monthOfYear;
		host.day = dayOfMonth;
	}
}
