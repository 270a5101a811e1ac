/*
 * Click handler that reports result code 3 to the owning page's callback, applies a slide
 * transition on the host activity, then dismisses the popup and clears its animation.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.view.View;

import com.obvavik.client.R;

// Photo button
class PopupPhotoClickListener implements View.OnClickListener {
    final ReferralFormPage owner;

    PopupPhotoClickListener(ReferralFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onPageResult(3, null);
        ((Activity) owner.context).overridePendingTransition(R.anim.activity_translate_in,
                R.anim.activity_translate_out);
        owner.popupWindow.dismiss();
        owner.popupContainer.clearAnimation();
    }
}
