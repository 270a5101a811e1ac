/*
 * Click handler that shows the host's interval picker; it holds no state other than the host
 * reference.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class ShowPickerListener implements View.OnClickListener
{
	final BloodSugarAddView	host;

	ShowPickerListener(final BloodSugarAddView sugarAddView)
	{
		host = sugarAddView;
	}

	@Override
	public void onClick(final View v)
	{
		host.intervalPicker.show();
	}
}
