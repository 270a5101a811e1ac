/*
 * Reloads statistics for one week: it stores the tapped row's index as the page's highlighted
 * week, then sends the page's shared request with only the history ID set and the type and filter
 * cleared.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.rsp.obj.HISTORYResponse;

class DateClickListener implements View.OnClickListener {
	private final int position;
	private final HISTORYResponse response;

    DateClickListener(StatisticPage page, int position, HISTORYResponse response) {
        super();
		outer = page;
		this.position = position;
		this.response = response;
	}

	public void onClick(View v) {

        outer.selectedIndex = position;
        outer.request.setHistoryId(response.getID());
        // Filter and type are cleared so the request carries only the history ID; the radio
        // handlers do the reverse and clear the ID.
        outer.request.setFilter(null);
        outer.request.setType(null);
        outer.callback.onPageResult(4, outer.request);
	}

    private final StatisticPage outer;
}
