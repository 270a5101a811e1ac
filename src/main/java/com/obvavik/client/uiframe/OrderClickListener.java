/*
 * Places an order for one grid slot: builds an OrderRequest from the page's current doctor and the
 * slot's date, schedule id and period, and sends it to the host with code 2.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.request.obj.OrderRequest;

class OrderClickListener implements View.OnClickListener {

    final BookingDoctorDetailPage.PeriodGridAdapter adapter;
    final BookingDoctorDetailPage.PeriodSlot slot;

    OrderClickListener(BookingDoctorDetailPage.PeriodGridAdapter adapter, BookingDoctorDetailPage.PeriodSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onClick(View v) {
        OrderRequest data = new OrderRequest();
        // Hospital and department are read from the page's doctor when the click happens, not when
        // the listener was created.
        data.setHosId(adapter.outer.doctor.getHOS_ID());
        data.setDeptId(adapter.outer.doctor.getDEPT_ID());
        data.setDate(slot.getDate());
        data.setScheduleId(slot.getId());
        data.setPeriod(slot.getPeriod());
        adapter.outer.callback.onPageResult(2, data);
    }
}
