package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

/** Stand-in for Umeng share's ShareBoardlistener: told which platform was chosen on the share board. */
public interface ShareBoardlistener {
	void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
