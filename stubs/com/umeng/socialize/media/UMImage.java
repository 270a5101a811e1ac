package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for Umeng share's UMImage: an image to share (no share goes out, so it is not kept). */
public class UMImage {
	public UMImage(Context context, Bitmap bitmap) {
	}
}
