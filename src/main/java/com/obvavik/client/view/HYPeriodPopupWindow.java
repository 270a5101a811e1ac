package com.obvavik.client.view;

import android.content.Context;

/**
 * Time-slot chooser for doctor appointments: the same window, data and callback
 * (HYPeriodPopupWindow.TransmitData) as the vaccination one.
 */
public class HYPeriodPopupWindow extends VaccinationHYPopupWindow {

    public HYPeriodPopupWindow(Context context) {
        super(context);
    }
}
