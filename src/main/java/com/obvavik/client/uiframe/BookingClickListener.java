package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.request.obj.SchedulePeriodRequest;
import com.obvavik.client.rsp.obj.HYData;
import com.obvavik.client.rsp.obj.JkxHYListResponse;

/**
 * Holds the doctor and slot bound at draw time. A click sends event 2 with hospital and department
 * set, the slot ID as schedule, time as slot time and period as slot period.
 */
class BookingClickListener implements View.OnClickListener {
    final DoctorListPage.DoctorAdapter adapter;
    final JkxHYListResponse doctor;
    final HYData data;

    BookingClickListener(DoctorListPage.DoctorAdapter adapter, JkxHYListResponse doctor, HYData data) {
        this.adapter = adapter;
        this.doctor = doctor;
        this.data = data;
    }

    @Override
    public void onClick(View arg0) {
        SchedulePeriodRequest doName = new SchedulePeriodRequest();
        doName.setHospital(doctor.getHOS_ID());
        doName.setDepartment(doctor.getDEPT_ID());
        doName.setSlotTime(data.getTIME());
        doName.setSchedule(data.getID());
        doName.setSlotPeriod(data.getPERIOD());
        // The page callback is reached through the adapter's outer page reference.
        adapter.outer.callback.onPageResult(2, doName);
    }
}
