package com.obvavik.client.uiframe;

class MonitorStateListener implements com.daltalix.h.b_2 {
	final FetalMonitorPage page;

	MonitorStateListener(FetalMonitorPage host) {
		page = host;
	}

	@Override
	public void a() {
		if (page.recorder.h()) {
			page.fetalDetector.g();
		}

		// Every callback posts message 0, which is dispatched to monitorCallback for the periodic
		// update.
		page.dialogCallback.sendEmptyMessage(0);
	}
}
