/*
 * Moves the owner's pager to the page index that GuideView.initPages stored as the tapped dot's
 * tag.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class GuideDotClickListener implements View.OnClickListener {
	final GuideView owner;

	GuideDotClickListener(GuideView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.viewPager.setCurrentItem((Integer) v.getTag());
	}

}
