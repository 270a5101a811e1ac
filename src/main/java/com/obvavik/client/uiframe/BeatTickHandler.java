/*
 * Advances heart-check playback by one point per message. It shows the current rate, scrolls the
 * play chart to that point and increments playIndex.
 */
package com.obvavik.client.uiframe;

import android.os.Handler;
import android.os.Message;
import android.widget.HorizontalScrollView;

class BeatTickHandler extends Handler {

	final FetalHeartCheckPage page;

	BeatTickHandler(FetalHeartCheckPage host) {
		page = host;
	}

	@Override
	public void handleMessage(Message msg) {
		page.heartRateView.setText(page.heartRates.get(page.playIndex) + "BPM");
		HorizontalScrollView hsV = page.playChart.getScrollView();
		// The scroll step is cast to int, divided by 60, then multiplied by the index. E.g. scale
		// 1.5 gives (int)180 / 60 = 3 px per point, so playIndex 4 scrolls to x = 12.
		hsV.scrollTo((int) (page.playChart.getChartLineView().getScale() * 120.0F) / 60 * page.playIndex, hsV.getScrollY());
		page.playIndex += 1;
	}

}
