/*
 * When clicked, dismisses the popup window of its ReferralFormPage and clears any animation left
 * on the popup's container.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class PanelDismissListener implements View.OnClickListener{
    final ReferralFormPage owner;

    PanelDismissListener(ReferralFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        owner.popupContainer.clearAnimation();
    }
}
