package com.obvavik.client.uiframe;

/**
 * Both callbacks do nothing, so chart events on the playback page have no effect.
 */
class ChartNoOpListener implements com.daltalix.chart.b_2 {

	final FetalHeartCheckPage page;

	ChartNoOpListener(FetalHeartCheckPage host) {
		page = host;
	}

	@Override
	public void a(int level) {
		//没操作
	}

	@Override
	public void b(int level) {
		//没操作
	}

}
