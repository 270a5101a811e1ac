package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.request.obj.DataRecord22;

/**
 * Captures the Period at bind time and sends its time, id and period as text4, text3 and text5
 * with event 8.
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
		DataRecord22 record22 = new DataRecord22();
		record22.setText4(period.getTime());
		record22.setText3(period.getId());
		record22.setText5(period.getPeriod());
		adapter.getPage().callback.onPageResult(8, record22);
	}
}
