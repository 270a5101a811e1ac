/*
 * Closes the owner's popup without reporting a result and stops any animation left on its layout.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final HealthFileInputView owner;

    DismissClickListener(HealthFileInputView healthfileInView) {
        owner = healthfileInView;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        owner.popupLayout.clearAnimation();
    }
}
