package com.obvavik.client.tool;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

/**
 * A photo on the device (from the album) or one just taken (bitmap only). The bitmap is not
 * serialised; it is decoded again from imagePath when needed.
 */
public class LocalImage implements Serializable {

	private static final long serialVersionUID = 1L;

	public String imagePath;
	public String thumbnailPath;
	private transient Bitmap bitmap;

	public String getPath() {
		return imagePath;
	}

	/** The size of the image file in megabytes; 0 for a photo without a file. */
	public float getSizeInMb() {
		return imagePath == null ? 0 : new File(imagePath).length() / 1048576f;
	}

	/** The photo scaled to at most 1000 px a side, decoded from imagePath on first use. */
	public Bitmap getBitmap() {
		if (bitmap == null && imagePath != null) {
			bitmap = BitmapCache.decodeSampled(imagePath, 1000);
		}
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
