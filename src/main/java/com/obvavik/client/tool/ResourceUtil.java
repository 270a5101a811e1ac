package com.obvavik.client.tool;

import android.content.Context;

/**
 * Looks resources up by name, for the photo picker pages. init must run first.
 */
public class ResourceUtil {

	private static Context context;

	public static void init(Context c) {
		context = c.getApplicationContext();
	}

	/** The string resource called name, e.g. "finish". */
	public static String getString(String name) {
		return context.getString(id(name, "string"));
	}

	/** The id of the drawable called name, 0 when there is none. */
	public static int getDrawableId(String name) {
		return id(name, "drawable");
	}

	private static int id(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
