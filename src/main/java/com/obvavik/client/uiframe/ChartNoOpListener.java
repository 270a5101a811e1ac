/*
 * Gives the play chart a scroll listener whose two callbacks do nothing, so scrolling the chart
 * triggers no page action.
 */
package com.obvavik.client.uiframe;

class ChartNoOpListener implements com.daltalix.chart.ChartScrollListener {

	final FetalHeartCheckPage page;

	ChartNoOpListener(FetalHeartCheckPage host) {
		page = host;
	}

	@Override
	public void onScrollChanged(int level) {
		//没操作
	}

	@Override
	public void onScrollStopped(int level) {
		//没操作
	}

}
