package com.umeng.socialize.bean;

/** Stand-in for Umeng share's SHARE_MEDIA: the platforms the share board offers. */
public enum SHARE_MEDIA {
	WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博"), YIXIN("易信"), YIXIN_CIRCLE("易信朋友圈");

	/** The name shown on the share board. */
	public final String label;

	SHARE_MEDIA(String label) {
		this.label = label;
	}
}
