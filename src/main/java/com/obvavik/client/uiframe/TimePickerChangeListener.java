/*
 * Copies each time picked in a TimePicker into the host's hour (0 to 23) and minute fields, which
 * SugarDateTimeConfirmListener reads later.
 */
package com.obvavik.client.uiframe;

import android.widget.TimePicker;

class TimePickerChangeListener implements TimePicker.OnTimeChangedListener
{
	final BloodSugarAddView	host;

	TimePickerChangeListener(final BloodSugarAddView bloodSugarAddView)
	{
		host = bloodSugarAddView;
	}

	@Override
	public void onTimeChanged(final TimePicker view, final int hourOfDay, final int minute)
	{
		host.hour = hourOfDay;
		host.minute = minute;
	}
}
