/*
 * Click handler for the popup's background layout: a tap there dismisses the owner's popup window
 * and clears its container animation.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class PopupLayoutClickListener implements View.OnClickListener {
    final ReferralFormPage owner;

    PopupLayoutClickListener(ReferralFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        owner.popupContainer.clearAnimation();
    }
}
