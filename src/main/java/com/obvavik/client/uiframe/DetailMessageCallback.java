/*
 * Receives the slot list from BookingDoctorDetailPage's load thread, copies it into the page's
 * periodSlots, refreshes the grid adapter and writes the bookable date range.
 */
package com.obvavik.client.uiframe;

import android.os.Message;

import com.obvavik.client.fragment.WeakHandlers;

import java.util.List;

class DetailMessageCallback implements WeakHandlers.Callback {

    final BookingDoctorDetailPage page;

    DetailMessageCallback(BookingDoctorDetailPage page) {
        this.page = page;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                page.periodSlots.clear();
                page.periodSlots.addAll((List<BookingDoctorDetailPage.PeriodSlot>) msg.obj);
                page.periodAdapter.notifyDataSetChanged();

                // The range runs from slot 1, tomorrow's period "0" (slot 0 is shown as a label),
                // to the last slot, period "1" on today+7. In yyyy-MM-dd, characters 5–6 are the
                // month and 8–9 the day. This needs at least two slots, and the thread always
                // sends sixteen.
                String start = page.periodSlots.get(1).getDate();
                String startMonth = start.substring(5, 7);
                String startDay = start.substring(8, 10);

                String end = page.periodSlots.get(page.periodSlots.size() - 1).getDate();
                String endMonth = end.substring(5, 7);
                String endDay = end.substring(8, 10);

                page.appointTimeText.setText(startMonth + "月" + startDay + "日 - "
                                + endMonth + "月" + endDay + "日"
                );
                break;
        }
    }
}
