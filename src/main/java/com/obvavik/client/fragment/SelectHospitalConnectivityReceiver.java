package com.obvavik.client.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvavik.client.tool.NetworkUtils;

/**
 * Connectivity receiver: once the network is up, asks the page's handler (code 9000) to load
 * again.
 */
class SelectHospitalConnectivityReceiver extends BroadcastReceiver {
	final JkxSelectHospitalFragment fragment;

	SelectHospitalConnectivityReceiver(JkxSelectHospitalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			fragment.handler.sendEmptyMessage(9000);
		}
	}
}
