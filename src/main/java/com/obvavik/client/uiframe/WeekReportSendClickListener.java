/*
 * Binds one week's history entry to a click that asks the statistic page's host to act on that
 * week.
 */
package com.obvavik.client.uiframe;

import android.os.Bundle;
import android.view.View;

import com.obvavik.client.rsp.obj.HISTORYResponse;

/**
 * Passes this week's ID as RECORD_ID, with RECORD_TYPE "6", through dispatch code 5.
 */
class WeekReportSendClickListener implements View.OnClickListener {

	/**
	 * Each row gets its own listener, so a tap always sends the week of its own row.
	 */
	private final HISTORYResponse response;
    WeekReportSendClickListener(StatisticPage outer, HISTORYResponse response) {
		this.outer = outer;
		this.response = response;
	}

	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("RECORD_ID", response.getID());
		bundle.putString("RECORD_TYPE","6");
        outer.callback.onPageResult(5, bundle);
	}

    private final StatisticPage outer;
}
