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
		com.daltalix.e.a_2 dataSource = page.recorder.c();
		if (dataSource != null) {
			page.connectionStateView.setText("" + dataSource.a());
			// While recording, each value is appended to moveLog as "value," and plotted, and the
			// elapsed time is refreshed.
			if (page.recorder.h()) {
				int value = dataSource.a();
				dataSource.b();
				dataSource.e();
				dataSource.d();
				page.moveLog += value;
				page.moveLog += ",";
				page.lineChart.a_(value, 0);
				page.timeView.setText(page.fetalDetector.i());
			}
		}
	}
}
