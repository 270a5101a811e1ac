package com.obvavik.client.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the app update named by the "Url" extra. The system download manager fetches the
 * package into the app's download folder and shows progress; tapping the finished download opens
 * the installer.
 */
public class DownloadService extends IntentService {

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Uri url = Uri.parse(intent.getStringExtra("Url"));
		DownloadManager.Request request = new DownloadManager.Request(url);
		request.setMimeType("application/vnd.android.package-archive");
		request.setTitle(getApplicationInfo().loadLabel(getPackageManager()));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, url.getLastPathSegment());
		((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
	}
}
