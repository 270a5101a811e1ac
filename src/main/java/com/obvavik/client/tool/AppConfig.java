package com.obvavik.client.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the photo picker.
 */
public class AppConfig {

	/** Most photos one form may pick; the health-file form sets 6. */
	public static int maxSelectCount = 9;

	/** Activities that opened the album. */
	public static List<Activity> activities = new ArrayList<Activity>();

	/** Which form opened the picker; the referral form sets 1. */
	public static int pageMode;
}
