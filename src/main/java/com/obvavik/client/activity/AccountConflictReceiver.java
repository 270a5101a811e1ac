package com.obvavik.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The account signed in elsewhere: the login screen opens with the "conflict" extra, which signs
 * the chat out and tells the user, and this screen closes.
 */
class AccountConflictReceiver extends BroadcastReceiver {
	final JkxContentActivity activity;

	AccountConflictReceiver(JkxContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent login = new Intent(activity, JkxLoginRegistActivity.class);
		login.putExtra("conflict", true);
		activity.startActivity(login);
		activity.finish();
	}
}
