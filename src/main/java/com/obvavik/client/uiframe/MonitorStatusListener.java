package com.obvavik.client.uiframe;

class MonitorStatusListener implements com.daltalix.g.b_2 {
	final FetalMonitorPage page;

	MonitorStatusListener(FetalMonitorPage host) {
		page = host;
	}

	@Override
	public void a(boolean isConnected) {
		if (page.recorder.a() == 1) {
		}
		// Every status callback saves a screenshot, whatever isConnected reports.
		page.saveScreenshot();
	}

	@Override
	public void a() {
	}

}
