/*
 * Click handler for one date cell. It packs the owner page's hospital and department ids with the
 * cell's time, id and period into a ScheduleRequest, then hands that request to the page callback
 * as result 2.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.request.obj.ScheduleRequest;

class DayClickListener implements View.OnClickListener {
	final DoctorDetailPage.DateAdapter holder;
	final DoctorDetailPage.DateItem item;
	
	DayClickListener(DoctorDetailPage.DateAdapter a, DoctorDetailPage.DateItem i) {
		holder = a;
		item = i;
	}
	
	@Override
	public void onClick(View v) {
		ScheduleRequest r = new ScheduleRequest();
		r.setHosId(holder.owner.hosId);
		r.setDeptId(holder.owner.doctorDetail.getDEPT_ID());
		r.setTime(item.getTime());
		r.setId(item.getId());
		r.setPeriod(item.getPeriod());
		holder.owner.callback.onPageResult( 2, r);
	}
}
