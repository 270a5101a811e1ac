/*
 * Reacts to the sport history calendar. Picking a day closes the calendar, retitles the screen and
 * requests that day's diary. Moving to another month requests the marks for that month. Both go
 * out through the owner's page callback.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.request.obj.DiaryListRequest;

import java.util.Date;

class SportHistoryCalendarListener extends com.roomorama.caldroid.CaldroidListener {

	final SportHistoryView owner;

	SportHistoryCalendarListener(SportHistoryView owner) {
		this.owner = owner;
	}

	@Override
	public void onSelectDate(Date date, View view) {
		owner.hideCalendar();
		owner.calendarShown = false;
		owner.setCalendarDownIcon();
		owner.selectedDate = owner.dateFormat.format(date);
		// Today's date shows as "今天". Any other date shows as yyyy.MM.dd.
		if (owner.selectedDate.equals(owner.dateFormat.format(new Date()))) {
			owner.titleView.setText("今天");
		} else {
			owner.titleView.setText(owner.selectedDate.replace("-", "."));
		}
		owner.diaryRequest.setRecordDate(owner.selectedDate);
		owner.diaryRequest.setQueryKey(owner.queryKey);
		owner.callback.onPageResult(2,
				owner.diaryRequest);
	}

	@Override
	public void onChangeMonth(int month, int year) {
		String stringSel = "month: "+month+" year: "+year;

		DiaryListRequest request = new DiaryListRequest();

		// Pads to two digits, so month 3 becomes "03" and the request month reads year-03.
		String monthDate = month <= 9 ? "0" + month : "" + month;
		request.setQueryKey(owner.queryKey);
		request.setType("2");
		request.setMonth(year + "-" + monthDate);
		owner.callback
				.onPageResult(4,
						request);
	}

	@Override
	public void onLongClickDate(Date date, View view) {
	}

	@Override
	public void onCaldroidViewCreated() {
	}

}
