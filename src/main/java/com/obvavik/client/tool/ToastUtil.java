package com.obvavik.client.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages.
 */
public class ToastUtil {

	/** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
	public static void show(Context context, CharSequence text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
