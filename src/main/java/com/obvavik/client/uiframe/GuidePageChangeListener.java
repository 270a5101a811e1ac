/*
 * Keeps the dot row in step with the pager. On each page change every dot is enabled, then the dot
 * at the new position is disabled to mark it as current.
 */
package com.obvavik.client.uiframe;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideView owner;

	GuidePageChangeListener(GuideView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int joinid) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < owner.dotViews.length; i++) {
			owner.dotViews[i].setEnabled(true);
		}
		owner.dotViews[position].setEnabled(false);
	}

}
