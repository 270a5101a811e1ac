/*
 * Handles a tap on the last guide image, sending code 1 in finish mode and code 2 otherwise; the
 * mode is read at tap time.
 */
package com.obvavik.client.uiframe;

import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {
	final GuideView owner;

	GuideEnterClickListener(GuideView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!owner.finishMode) {
			owner.callback.onPageResult(2, null);
		} else {
			owner.callback.onPageResult(1, null);
		}
	}

}
