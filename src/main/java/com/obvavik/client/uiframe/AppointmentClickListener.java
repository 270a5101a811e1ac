/*
 * Turns a tap on a doctor row's first-slot button into a booking request. The request combines the
 * hospital and department of the row's doctor with the ID, time and period of one schedule entry.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.request.obj.BookingRequest;
import com.obvavik.client.rsp.obj.HYData;
import com.obvavik.client.rsp.obj.JkxHYListResponse;

class AppointmentClickListener implements View.OnClickListener {
	final RecommendListPage.DoctorListAdapter adapter;
	final JkxHYListResponse doctorResponse;
	final HYData periodData;

	AppointmentClickListener(RecommendListPage.DoctorListAdapter adapter1,
			JkxHYListResponse response, HYData data) {
		this.adapter = adapter1;
		this.doctorResponse = response;
		this.periodData = data;
	}

	@Override
	public void onClick(View v) {
		BookingRequest bookingData = new BookingRequest();
		bookingData.setHosId(doctorResponse.getHOS_ID());
		bookingData.setDeptId(doctorResponse.getDEPT_ID());
		bookingData.setTime(periodData.getTIME());
		bookingData.setScheduleId(periodData.getID());
		bookingData.setPeriod(periodData.getPERIOD());
		// The request goes up through the adapter's page field to the page callback, under result
		// code 2.
		adapter.page.callback.onPageResult(2, bookingData);
	}
}
