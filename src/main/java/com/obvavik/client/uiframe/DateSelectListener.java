/*
 * Passes the picker's selected text, split on "-", to the save popup.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.YunZhouPickerView;

class DateSelectListener implements YunZhouPickerView.OnTimeSelectListener {

	final FetalMonitorPage page;

	DateSelectListener(FetalMonitorPage host) {
		page = host;
	}

	@Override
	public void onTimeSelect(String s) {
		// The text needs at least two parts, or reading index 1 throws. E.g. "12-3" sends "12" and
		// "3", and any further parts are dropped.
		String[] dateString = s.split("-");
		page.resultPopup.setYunZhouData(dateString[0], dateString[1]);
	}

}
