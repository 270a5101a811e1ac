package com.obvavik.client.uiframe;

import android.view.View;
import android.view.animation.RotateAnimation;

/**
 * Opens the reason picker and turns arrowView from 0° to 180° over 200 ms; PickerDismissListener
 * turns it back when the picker closes.
 */
final class ReasonInputClickListener implements View.OnClickListener {
    final CancelSignPage page;

    ReasonInputClickListener(CancelSignPage cancelsignpage) {
        this.page = cancelsignpage;
    }

    @Override
    public void onClick(View v) {
        RotateAnimation anim = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        anim.setFillAfter(true);
        this.page.arrowView.startAnimation(anim);
        this.page.reasonPicker.show();
    }
}
