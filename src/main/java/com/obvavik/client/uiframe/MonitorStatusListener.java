/*
 * Handles device controller events. Every connection change, in either direction, takes a
 * screenshot through saveScreenshot, which also pauses the recorder; onReady does nothing.
 */
package com.obvavik.client.uiframe;

class MonitorStatusListener implements com.daltalix.device.ControllerStateListener {
	final FetalMonitorPage page;

	MonitorStatusListener(FetalMonitorPage host) {
		page = host;
	}

	@Override
	public void onConnectionChanged(boolean isConnected) {
		if (page.recorder.getDeviceType() == 1) {
		}
		page.saveScreenshot();
	}

	@Override
	public void onReady() {
	}

}
