/*
 * On confirm, writes the picked date and time from the host's fields into its date view and
 * dismisses the dialog.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class SugarDateTimeConfirmListener implements View.OnClickListener
{
	final BloodSugarAddView	host;

	SugarDateTimeConfirmListener(final BloodSugarAddView addView)
	{
		host = addView;
	}

	@Override
	public void onClick(final View v)
	{
		// The month is stored zero-based, hence the +1; %02d pads, so month 0, day 5, hour 7 and
		// minute 3 give "-01-05 07:03:00".
		final String month = String.format("%02d", host.year) + "-" + String.format("%02d", host.month + 1);
		final String date = month + "-" + String.format("%02d", host.day);
		final String time = String.format("%02d", host.hour) + ":" + String.format("%02d", host.minute);
		final String temp = date + " " + time + ":00";
		host.dateView.setText(temp);

		host.dialog.dismiss();
	}
}
