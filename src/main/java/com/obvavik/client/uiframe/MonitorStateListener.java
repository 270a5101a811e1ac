/*
 * Handles each clock tick. It advances the clock only while recording, but always posts message 0
 * so MonitorTickCallback refreshes the screen.
 */
package com.obvavik.client.uiframe;

class MonitorStateListener implements com.daltalix.monitor.MonitorClock.Listener {
	final FetalMonitorPage page;

	MonitorStateListener(FetalMonitorPage host) {
		page = host;
	}

	@Override
	public void onTick() {
		if (page.recorder.isRecording()) {
			page.fetalDetector.advance();
		}

		page.dialogCallback.sendEmptyMessage(0);
	}
}
