package com.obvavik.client;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Values that one screen leaves for the next: each screen reads, then clears, what it was handed.
 */
public class AppState {
	/** Number of pages currently resumed. */
	public static int count;
	/** The address of the last location fix. */
	public static String cityName;
	@SuppressWarnings("rawtypes")
	public static HashMap params;
	public static HashMap<String, Object> cache;
	public static HashMap<String, Object> tempData;
	public static HashMap<String, String> settings;
	public static Bundle extras;
}
