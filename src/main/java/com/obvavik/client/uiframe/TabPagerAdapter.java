/*
 * Serves the appointment screen's pages straight from its fragments list, so the page count and
 * each page's fragment follow whatever that list holds when the pager asks.
 */
package com.obvavik.client.uiframe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
    final MyAppointmentView appointmentView;

    TabPagerAdapter(MyAppointmentView appointmentView, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.appointmentView = appointmentView;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.appointmentView.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.appointmentView.fragments.size();
    }
}
