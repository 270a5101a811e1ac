package com.obvavik.client.uiframe;

import android.view.View;

import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

/**
 * Picking a day closes the calendar, shows the day in the title ("今天" for today) and asks for
 * that day's food entries.
 */
class CalendarDateListener extends CaldroidListener {
    final JkxDietHomeView homeView;

    CalendarDateListener(JkxDietHomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        homeView.hideCalendar();
        homeView.calendarExpanded = false;
        homeView.showDownArrow();
        homeView.dietDate = homeView.sdf.format(date);
        if (homeView.dietDate.equals(homeView.sdf.format(new Date()))) {
            homeView.calendarTitle.setText("今天");
        } else {
            homeView.calendarTitle.setText(homeView.dietDate.replace("-", "."));
        }
        homeView.requestDietHome();
    }
}
