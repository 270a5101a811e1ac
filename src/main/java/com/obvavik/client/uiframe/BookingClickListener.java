package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.request.obj.DataRecord22;
import com.obvavik.client.rsp.obj.HYData;
import com.obvavik.client.rsp.obj.JkxHYListResponse;

/**
 * Holds the doctor and slot bound at draw time. A click sends event 2 with hospital and department
 * in text1/text2, slot ID in text3, time in text4 and period in text5.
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
        DataRecord22 doName = new DataRecord22();
        doName.setText1(doctor.getHOS_ID());
        doName.setText2(doctor.getDEPT_ID());
        doName.setText4(data.getTIME());
        doName.setText3(data.getID());
        doName.setText5(data.getPERIOD());
        // The page callback is reached through the adapter's outer page reference.
        adapter.outer.callback.onPageResult(2, doName);
    }
}
