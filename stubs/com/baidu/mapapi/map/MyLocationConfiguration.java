package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** Stand-in for the Baidu map SDK's MyLocationConfiguration: how the own position is shown. */
public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}

	public final LocationMode locationMode;
	public final boolean enableDirection;
	/** Null: the default marker. */
	public final Bitmap customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, Bitmap customMarker) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
