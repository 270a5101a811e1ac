/*
 * Handles calendar events for JkxSportHomeView by writing directly into its fields. Picking a day
 * closes the calendar, retitles it and sends the shared diary request for that date under code 1.
 * Paging to another month sends a month-wide DiaryListRequest under code 6.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import com.obvavik.client.request.obj.DiaryListRequest;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

class SportCalendarListener extends CaldroidListener {
	final JkxSportHomeView homeView;

	SportCalendarListener(JkxSportHomeView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onSelectDate(Date date, View view) {
		homeView.detachCalendar();
		homeView.calendarShown = false;
		homeView.showCalendarDownArrow();
		homeView.date = homeView.dateFormat.format(date);
		// 如果选择的是今天
		if (homeView.date.equals(homeView.dateFormat.format(new Date()))) {
			homeView.calendarTitle.setText("今天");
		} else {
			homeView.calendarTitle.setText(homeView.date.replace("-", "."));
		}
		homeView.diaryRequest.setDate(homeView.date);
		homeView.diaryRequest.setMemberId(homeView.memberId);
		homeView.callback.onPageResult(1, homeView.diaryRequest);
	}

	@Override
	public void onCaldroidViewCreated() {

	}

	@Override
	public void onChangeMonth(int month, int year) {
		String toastText = "month: " + month + " year: " + year;
		String monthStr = "";
		// Pads single-digit months: month 3 becomes "03", month 11 stays "11", giving year-MM.
		if (month <= 9) {
			monthStr = "0" + month;
		} else {
			monthStr = "" + month;
		}

		DiaryListRequest dataRecord = new DiaryListRequest();
		dataRecord.setMemberId(homeView.memberId);
		dataRecord.setType("2");
		dataRecord.setMonth(year + "-" + monthStr);

		homeView.callback.onPageResult(6, dataRecord);
	}

	@Override
	public void onLongClickDate(Date date, View view) {
	}
}
