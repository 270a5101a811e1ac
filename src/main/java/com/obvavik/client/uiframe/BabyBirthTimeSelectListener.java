/*
 * Handles a birth-date pick on the add-baby view: it sets the owner's fetalMode flag, enables or
 * greys out its confirm button, and shows the date formatted by DateUtils2.
 */
package com.obvavik.client.uiframe;

import android.text.TextUtils;

import com.obvavik.client.R;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.view.pickerview.TimePickerView;

import java.util.Date;

class BabyBirthTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    final JkxImmunizationAddBabyView owner;

    BabyBirthTimeSelectListener(JkxImmunizationAddBabyView owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSelect(Date date) {
        this.owner.fetalMode = true;
        // With fetalMode set true just above, the button is enabled only when the bind-way field
        // has text and manualInput is true.
        if (TextUtils.isEmpty(this.owner.tvBindWay.getText()) || !this.owner.fetalMode || !this.owner.manualInput) {
            this.owner.btConfirm.setEnabled(false);
            this.owner.btConfirm.setBackgroundResource(R.drawable.bg_corner_dddddd);
        } else {
            this.owner.btConfirm.setEnabled(true);
            this.owner.btConfirm.setBackgroundResource(R.drawable.bg_corner_blue);
        }
        this.owner.tvDateBirth.setText(DateUtils2.formatDate(date));
    }
}
