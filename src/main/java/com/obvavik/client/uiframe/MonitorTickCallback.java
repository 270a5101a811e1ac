/*
 * Refreshes the monitor screen on each tick message. It shows the data source level and, while
 * recording, appends that level to moveLog, plots it on the line chart and updates the elapsed
 * time.
 */
package com.obvavik.client.uiframe;

import android.os.Message;

import com.obvavik.client.fragment.WeakHandlers;

class MonitorTickCallback implements WeakHandlers.Callback {
	final FetalMonitorPage page;

	MonitorTickCallback(FetalMonitorPage host) {
		page = host;
	}

	@Override
	public void onMessage(Message msg) {
		System.currentTimeMillis();
		com.daltalix.data.DataSource dataSource = page.recorder.getDataSource();
		// Without a data source, a tick changes nothing on screen.
		if (dataSource != null) {
			page.connectionStateView.setText("" + dataSource.getLevel());
			if (page.recorder.isRecording()) {
				int value = dataSource.getLevel();
				dataSource.getOffset();
				dataSource.getChannel();
				dataSource.getFlags();
				// Each value is followed by a comma, e.g. 120 then 125 gives "120,125,", and
				// TransmitStringData strips the last comma.
				page.moveLog += value;
				page.moveLog += ",";
				page.lineChart.addPoint(value, 0);
				page.timeView.setText(page.fetalDetector.getTimeText());
			}
		}
	}
}
