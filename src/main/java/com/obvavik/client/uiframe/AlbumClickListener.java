/*
 * Click handler for the owner's popup that also sets the slide animations for the next activity
 * transition.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.view.View;

import com.obvavik.client.R;

/**
 * Popup album button: reports result 5 (open the album), then closes the popup.
 */
class AlbumClickListener implements View.OnClickListener {

    final HealthFileInputView owner;

    AlbumClickListener(HealthFileInputView healthfileInView) {
        owner = healthfileInView;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onPageResult(5, null);
        ((Activity) owner.context).overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        owner.popupWindow.dismiss();
        owner.popupLayout.clearAnimation();
    }
}
