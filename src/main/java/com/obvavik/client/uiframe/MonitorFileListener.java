/*
 * Receives the recorder's file-saved callback for the monitor page and ignores the path.
 */
package com.obvavik.client.uiframe;

class MonitorFileListener implements com.daltalix.device.FileSaveListener {

	final FetalMonitorPage page;

	MonitorFileListener(FetalMonitorPage host) {
		page = host;
	}

	@Override
	public void onFileSaved(String path) {
	}
}
