/*
 * Handles a tap on one history row: it marks the row as the page's selected index, points the
 * page's request at that row's record id and passes the request to the page callback under code 4.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.rsp.obj.HISTORYResponse;

class HistoryItemClickListener implements View.OnClickListener {
	final BloodPressureStatisticView page;
	final int position;

	final HISTORYResponse response;

	HistoryItemClickListener(BloodPressureStatisticView bloodPressureStatisticView,
			int position2, HISTORYResponse response) {
		this.page = bloodPressureStatisticView;
		this.position = position2;

		this.response = response;
	}

	@Override
	public void onClick(View v) {
		page.selectedIndex = position;
		page.request.setRecordId(response.getID()); 
		// The request belongs to the page and is reused, so time bounds left from an earlier query
		// are cleared here.
		page.request.setStartTime(null); 
		page.request.setEndTime(null); 

		page.callback.onPageResult(4, page.request);
	}

}
