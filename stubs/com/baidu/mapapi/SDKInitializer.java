package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK's SDKInitializer: the stand-in map needs no engine or key. */
public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
