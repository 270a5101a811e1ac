package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.request.obj.SchedulePeriodRequest;

/**
 * Captures the Period at bind time and sends its time, id and period as slot time, schedule and
 * slot period with event 8.
 */
class PeriodClickListener implements View.OnClickListener {  
	
	final VaccinationHYPage.PeriodAdapter adapter;
	final VaccinationHYPage.Period period;
	
	PeriodClickListener(VaccinationHYPage.PeriodAdapter a, VaccinationHYPage.Period p) {
        adapter = a;  
        period = p;
    }

	@Override  
	public void onClick(View v)
	{  
		SchedulePeriodRequest periodRequest = new SchedulePeriodRequest();
		periodRequest.setSlotTime(period.getTime());
		periodRequest.setSchedule(period.getId());
		periodRequest.setSlotPeriod(period.getPeriod());
		adapter.getPage().callback.onPageResult(8, periodRequest);
	}
}
