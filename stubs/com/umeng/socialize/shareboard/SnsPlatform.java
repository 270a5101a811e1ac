package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for Umeng share's SnsPlatform: the share board button that was chosen. */
public class SnsPlatform {
	/** The button's keyword: the platform's name. */
	public final String mKeyword;

	public SnsPlatform(SHARE_MEDIA media) {
		mKeyword = media.name();
	}
}
