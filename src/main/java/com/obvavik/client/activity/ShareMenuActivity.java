package com.obvavik.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share screen: opens the share board; ShareMenuBoardListener shares the app link to the chosen
 * platform and shareListener tells how it went, then closes the screen.
 */
public class ShareMenuActivity extends Activity {
	UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onError(SHARE_MEDIA media, Throwable reason) {
			Toast.makeText(ShareMenuActivity.this, media.label + "分享失败", Toast.LENGTH_SHORT).show();
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ShareAction(this).setShareboardclickCallback(new ShareMenuBoardListener(this)).open();
	}
}
