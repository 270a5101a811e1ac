package com.obvavik.client.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's screens that are alive now, oldest first.
 */
class ActivityStack {
	private static final List<Activity> activities = new ArrayList<Activity>();

	static void add(Activity activity) {
		activities.add(activity);
	}

	static void remove(Activity activity) {
		activities.remove(activity);
	}
}
