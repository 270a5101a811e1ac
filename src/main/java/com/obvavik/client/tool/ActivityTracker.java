package com.obvavik.client.tool;

import android.app.Activity;

/**
 * Tells whether one of the app's screens is in the foreground. Every screen reports its resume
 * and pause.
 */
public class ActivityTracker {

	private static final ActivityTracker INSTANCE = new ActivityTracker();

	private int resumed;

	public static ActivityTracker getInstance() {
		return INSTANCE;
	}

	public void activityResumed() {
		resumed++;
	}

	public void activityPaused(Activity activity) {
		resumed--;
	}

	public boolean isForeground() {
		return resumed > 0;
	}
}
