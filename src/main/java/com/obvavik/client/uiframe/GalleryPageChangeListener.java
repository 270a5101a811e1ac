/*
 * Stores the page the gallery pager selects in GalleryView.currentIndex, which the delete button
 * uses to choose the image and page to remove.
 */
package com.obvavik.client.uiframe;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener  implements ViewPager.OnPageChangeListener {

    final GalleryView This;

    GalleryPageChangeListener(GalleryView v) {
        This = v;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        This.currentIndex = arg0;
    }
}
