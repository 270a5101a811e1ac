package com.obvavik.client.uiframe;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.obvavik.client.R;

/**
 * Marks the bind value as entered. The confirm button is enabled only when the bind value is not
 * empty and a birth date has been picked (fetalMode).
 */
class BindWayTextWatcher implements TextWatcher {
    final JkxImmunizationAddBabyView owner;

    BindWayTextWatcher(JkxImmunizationAddBabyView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.manualInput = true;
        if (TextUtils.isEmpty(s) || !owner.fetalMode || !owner.manualInput) {
            owner.btConfirm.setEnabled(false);
            owner.btConfirm.setBackgroundResource(R.drawable.bg_corner_dddddd);
        } else {
            owner.btConfirm.setEnabled(true);
            owner.btConfirm.setBackgroundResource(R.drawable.bg_corner_blue);
        }
    }
}
