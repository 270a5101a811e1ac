/*
 * Handles the OK button of SleepView's day-type popup by storing the chosen day type and closing
 * the popup.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.RadioGroup;

import com.obvavik.client.R;

class SleepSelectClickListener implements View.OnClickListener {

	final RadioGroup group;
	final SleepView sleepView;

	SleepSelectClickListener(SleepView sleepView, RadioGroup group) {
		this.sleepView = sleepView;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		// Night gives "1". Any other state, including no button checked, gives "2".
		if (group.getCheckedRadioButtonId() == R.id.rb_night) {
			sleepView.dayType = "1";
		} else {
			sleepView.dayType = "2";
		}
		sleepView.selectPopup.dismiss();
	}
}
