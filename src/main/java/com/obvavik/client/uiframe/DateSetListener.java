/*
 * Writes the date chosen in a date picker into the owner's date view as year-MM-dd text.
 */
package com.obvavik.client.uiframe;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final HealthFileInputView owner;

    DateSetListener(HealthFileInputView healthfileInView) {
        owner = healthfileInView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's months start at 0. After the shift, month 2 and day 5 become "03-05".
        monthOfYear = monthOfYear + 1;
        String defaultText = (monthOfYear > 9 ? monthOfYear : "0" + monthOfYear) + "-"+
                (dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth);
        String datetText = year + "-" + defaultText;
        owner.dateView.setText(datetText);
    }
}
