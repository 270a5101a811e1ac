package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Stand-in for Umeng share's ShareAction. open() shows a share board (a list of the platforms)
 * and tells the board listener which one was chosen. No sharing service or platform app is
 * rebuilt, so share() reports to its callback, on the main looper, that sharing is not available.
 */
public class ShareAction {
	private final Activity activity;
	private UMWeb web;
	private SHARE_MEDIA platform;
	private UMShareListener callback;
	private ShareBoardlistener boardListener;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction withMedia(UMWeb web) {
		this.web = web;
		return this;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
		boardListener = listener;
		return this;
	}

	public void open() {
		final SHARE_MEDIA[] all = SHARE_MEDIA.values();
		String[] labels = new String[all.length];
		for (int i = 0; i < all.length; i++)
			labels[i] = all[i].label;
		new AlertDialog.Builder(activity).setItems(labels,
				(dialog, which) -> boardListener.onclick(new SnsPlatform(all[which]), all[which])).show();
	}

	public void share() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback != null)
				callback.onError(platform, new UnsupportedOperationException(
						"sharing to " + platform + " is not available: " + web));
		});
	}
}
