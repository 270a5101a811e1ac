package com.obvavik.client.uiframe;

import android.content.Context;

/**
 * A screen that locates the user as it opens; BaseFrameView starts the location client and keeps
 * the fix in longitude and latitude.
 */
public abstract class BaseLocationView extends BaseFrameView {

	public BaseLocationView(Context context, BaseFrameParams callback) {
		super(context, callback);
	}
}
