package com.obvavik.client.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading overlay a pending foreground request shows, and the binding of a page's handler to
 * one of its views.
 */
public class ViewUtils {

	/** Message what a bound handler receives once its view is on screen: load the page's data. */
	private static final int MSG_LOAD = 9000;

	private static View loadingView;

	/**
	 * Covers the activity's content with a spinner that swallows touches, replacing any overlay
	 * still shown. Being a view, not a dialog, it leaves the back key to the activity.
	 */
	public static void showLoading(Context context) {
		dismissLoading();
		Activity activity = (Activity) context;
		FrameLayout overlay = new FrameLayout(activity);
		overlay.setClickable(true);
		overlay.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		loadingView = overlay;
	}

	/** Removes the overlay; does nothing when none is shown. */
	public static void dismissLoading() {
		if (loadingView != null && loadingView.getParent() != null) {
			((ViewGroup) loadingView.getParent()).removeView(loadingView);
		}
		loadingView = null;
	}

	/** True while the overlay shows, that is while a foreground request is pending. */
	public static boolean isLoading() {
		return loadingView != null;
	}

	/**
	 * Sends MSG_LOAD to the handler once the view is attached (at once when it already is), so
	 * each bind makes the page load or reload its data.
	 */
	public static void bindHandler(View view, final Handler handler) {
		view.post(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(MSG_LOAD);
			}
		});
	}
}
