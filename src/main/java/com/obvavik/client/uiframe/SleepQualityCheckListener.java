/*
 * Turns the checked sleep-quality radio button into the code that SleepView sends on save: good
 * gives "1", normal "2" and bad "3".
 */
package com.obvavik.client.uiframe;

import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.obvavik.client.R;

class SleepQualityCheckListener implements RadioGroup.OnCheckedChangeListener {

	final SleepView sleepView;

	SleepQualityCheckListener(SleepView sleepView) {
		this.sleepView = sleepView;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
		// An id outside the three buttons, such as -1 when the group is cleared, leaves the
		// previous code unchanged.
		switch (checkedId) {
		case R.id.good:
			sleepView.sleepQuality = "1";
			break;
		case R.id.normal:
			sleepView.sleepQuality = "2";
			break;
		case R.id.bad:
			sleepView.sleepQuality = "3";
			break;
		}
	}
}
