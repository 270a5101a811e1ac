/*
 * Builds the measurement time from the year, month, day, hour and minute fields that the picker
 * listeners fill, puts it in the page's date field and closes the dialog.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class DateTimeConfirmListener implements View.OnClickListener {
    final BloodPressureRecordAdd outer;

    DateTimeConfirmListener(BloodPressureRecordAdd outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("%02d", this.outer.year));
        builder.append("-");
        // The picker month is zero-based, so month 11 with day 3 gives "12-03".
        builder.append(String.format("%02d", this.outer.month + 1));
        builder.append("-");
        builder.append(String.format("%02d", this.outer.day));
        builder.append(" ");
        builder.append(String.format("%02d", this.outer.hour));
        builder.append(":");
        builder.append(String.format("%02d", this.outer.minute));
        // Seconds are fixed at 00 because the pickers offer none.
        builder.append(":").append("00");
        this.outer.dateView.setText(builder.toString());
        this.outer.dialog.dismiss();
    }
}
