/*
 * When the reason picker closes, rotates the cancel page's arrow from 180 degrees back to 0 about
 * its own center over 200 milliseconds, keeping the final angle after the animation ends.
 */
package com.obvavik.client.uiframe;

import android.view.animation.RotateAnimation;

import com.obvavik.client.view.pickerview.OnDismissListener;

final class PickerDismissListener implements OnDismissListener {
    final CancelSignPage page;

    PickerDismissListener(CancelSignPage cancelsignpage) {
        this.page = cancelsignpage;
    }

    @Override
    public void onDismiss(Object o) {
        // 恢复向上
        RotateAnimation anim = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        anim.setFillAfter(true);
        this.page.arrowView.startAnimation(anim);
    }
}
