package com.obvavik.client.uiframe;

import android.os.Message;

import com.obvavik.client.fragment.WeakHandlers;

import java.util.List;

/**
 * Runs after PeriodLoaderThread has built the periods. It puts them in the page's periods, then
 * refreshes the grid and the shown date range.
 */
class PeriodMessageCallback implements WeakHandlers.Callback {

	final VaccinationHYPage page;

	PeriodMessageCallback(VaccinationHYPage pPage) {
		page = pPage;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message message) {
		
		switch (message.what) {
			case 1:
				page.periods.clear();
				page.periods.addAll((List<VaccinationHYPage.Period>) message.obj);
				page.adapter.notifyDataSetChanged();
				
				// Index 1 is the first shown day (today+1), because index 0 is a label. The last
				// entry is afternoon today+7. Characters 5–6 hold the month and 8–9 hold the day.
				String fromDate = page.periods.get(0 + 1).getTime();
				String fromMonth = fromDate.substring(5, 7);
				//具体日期
				String fromDay = fromDate.substring(8, 10);
				
				String toDate = page.periods.get(page.periods.size() - 1).getTime();
				String toMonth = toDate.substring(5, 7);
				//具体日期
				String toDay = toDate.substring(8, 10);
				
				page.appointmentTimeText.setText(fromMonth + "月" + fromDay + "日 - " + toMonth + "月" + toDay + "日");
				
	        	break;
	        default:
	        	break;
	    }
	}
	
}
