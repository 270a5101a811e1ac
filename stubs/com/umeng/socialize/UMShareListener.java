package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for Umeng share's UMShareListener: told how a share ended. */
public interface UMShareListener {
	void onError(SHARE_MEDIA media, Throwable reason);
}
