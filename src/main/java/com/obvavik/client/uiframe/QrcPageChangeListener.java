/*
 * Keeps the dot indicator of QrcShareView in step with its ViewPager by reading the owner's
 * pointViews array on each page change.
 */
package com.obvavik.client.uiframe;

import android.support.v4.view.ViewPager;

class QrcPageChangeListener implements ViewPager.OnPageChangeListener {
    final QrcShareView owner;
    QrcPageChangeListener(QrcShareView owner) {
        this.owner = owner;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    /**
     * Disables every dot, then enables the one at position, so exactly one dot is enabled.
     * position must lie within pointViews, which holds one dot per page.
     */
    @Override
    public void onPageSelected(int position) {
        
        for (int i = 0; i < owner.pointViews.length; i++) {
            owner.pointViews[i].setEnabled(false);
        }
        owner.pointViews[position].setEnabled(true);
    }
}
