package com.obvavik.client.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads image thumbnails off the main thread and keeps them while memory allows.
 */
public class BitmapCache {

	/** Receives a loaded bitmap on the main thread; extras[0] is the source path. */
	public interface ImageCallback {
		void onBitmapLoaded(ImageView imageView, Bitmap bitmap, Object... extras);
	}

	private final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Loads the thumbnail file when it exists, otherwise the source image scaled down, and hands
	 * it to callback with sourcePath.
	 */
	public void loadImage(final ImageView imageView, final String thumbPath, final String sourcePath,
			final ImageCallback callback) {
		SoftReference<Bitmap> ref = cache.get(sourcePath);
		Bitmap cached = ref == null ? null : ref.get();
		if (cached != null) {
			callback.onBitmapLoaded(imageView, cached, sourcePath);
			return;
		}
		imageView.setImageBitmap(null);
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = thumbPath != null && new File(thumbPath).exists()
						? BitmapFactory.decodeFile(thumbPath) : decodeSampled(sourcePath, 256);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							cache.put(sourcePath, new SoftReference<Bitmap>(bitmap));
						}
						callback.onBitmapLoaded(imageView, bitmap, sourcePath);
					}
				});
			}
		}.start();
	}

	/** Decodes the image file at path halved until no side exceeds maxSide; null when unreadable. */
	static Bitmap decodeSampled(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
