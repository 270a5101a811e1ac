package com.obvavik.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new message broadcast refreshes the main screen's message badge.
 */
class MessageReceiver extends BroadcastReceiver {
	final JkxMainActivity activity;

	MessageReceiver(JkxMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshMessageState();
	}
}
