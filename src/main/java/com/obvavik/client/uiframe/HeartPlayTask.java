/*
 * Runs on the page's Timer every 500 ms. It posts to beatHandler only while the page is playing,
 * the audio is playing and playIndex is still inside heartRates.
 */
package com.obvavik.client.uiframe;

import java.util.TimerTask;

class HeartPlayTask extends TimerTask {

	final FetalHeartCheckPage page;

	HeartPlayTask(FetalHeartCheckPage host) {
		page = host;
	}

	@Override
	public void run() {
		if (page.playing && page.audioPlayer.isPlaying() && (page.playIndex < page.heartRates.size())) {
			page.beatHandler.sendEmptyMessage(0);
		}
	}
}
