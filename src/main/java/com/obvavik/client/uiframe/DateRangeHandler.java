/*
 * Handles message 1 for a DoctorDetailPage by replacing its date items, then refreshing the date
 * adapter and the range label.
 */
package com.obvavik.client.uiframe;

import android.os.Message;

import com.obvavik.client.fragment.WeakHandlers;

import java.util.List;

class DateRangeHandler implements WeakHandlers.Callback {
	final DoctorDetailPage holder;
	
	DateRangeHandler(DoctorDetailPage p) {
		holder = p;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {

		case 1:
			holder.dateItems.clear();
			holder.dateItems.addAll((List<DoctorDetailPage.DateItem>) msg.obj);
			holder.dateAdapter.notifyDataSetChanged();
			// The range starts at the second item, not the first, so at least two items are
			// needed. substring(5) drops the first five characters of each time before the two
			// ends are joined with 至.
			String s = holder.dateItems.get(1).getTime();
			String start = s.substring(5, s.length());
			s = holder.dateItems.get(holder.dateItems.size() - 1).getTime();
			String end = s.substring(5, s.length());
			holder.yuyueTimeView.setText(start + " 至 " + end);

			break;
		}
	}
}
