/*
 * Receives progress events from the sleep screen's two-handle bar, both while a handle moves and
 * when the drag ends. Both callbacks do nothing, so SleepView reads the bar's values directly when
 * saving.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.MusicProgressBar;

class SleepProgressListener implements MusicProgressBar.OnProgressChangeListener {

	final SleepView sleepView;

	SleepProgressListener(SleepView sleepView) {
		this.sleepView = sleepView;
	}

	@Override
	public void onProgressChange(int rightProgress, int leftProgress) {

	}

	@Override
	public void onProgressChangeEnd(int rightProgress, int leftProgress) {

	}
}
