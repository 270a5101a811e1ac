/*
 * Supplies the immunization main view's ViewSwitcher with ImageViews built on the owner's context,
 * each stretched to fill its FrameLayout parent in both directions.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/**
 * 图片切换视图工厂.
 *
 */
class MainImmunizationImageFactory implements ViewSwitcher.ViewFactory {
    final JkxMainImmunizationView owner;

    /**
     * @param jkxMainImmunizationView
     */
    MainImmunizationImageFactory(JkxMainImmunizationView jkxMainImmunizationView) {
        owner = jkxMainImmunizationView;
    }

    @Override
    public View makeView() {
        ImageView i = new ImageView(owner.context);
        // FIT_XY scales width and height independently, so the image fills the frame without
        // keeping its aspect ratio.
        i.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        i.setLayoutParams(layoutParams);
        return i;
    }
}
