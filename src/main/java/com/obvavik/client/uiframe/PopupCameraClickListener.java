/*
 * Click handler that closes the owning page's popup window and stops any animation running on its
 * container.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class PopupCameraClickListener implements View.OnClickListener {
    final ReferralFormPage owner;

    PopupCameraClickListener(ReferralFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        owner.popupContainer.clearAnimation();
    }
}
