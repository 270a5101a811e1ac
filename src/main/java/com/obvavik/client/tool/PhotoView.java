/*
 * Pinch zoom scales the whole view about its pivot. Each scale step multiplies the stored zoom by
 * the gesture's factor and then clamps it.
 */
package com.obvavik.client.tool;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A full-page photo, fitted to the view, that zooms with a pinch between 1x and 3x.
 */
public class PhotoView extends ImageView {

	private final ScaleGestureDetector detector;
	private float zoom = 1f;

	public PhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// E.g. a zoom of 2.5 times a factor of 1.5 gives 3.75, which is clamped to 3.
				zoom = Math.max(1f, Math.min(zoom * d.getScaleFactor(), 3f));
				setScaleX(zoom);
				setScaleY(zoom);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		// Returns true so the view keeps receiving every event the detector needs.
		return true;
	}
}
