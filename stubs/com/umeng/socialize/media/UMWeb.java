package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's UMWeb: a web link to share, with its title. No share goes out, so the
 * thumbnail and description are not kept.
 */
public class UMWeb {
	private final String url;
	private String title;

	public UMWeb(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setThumb(UMImage thumb) {
	}

	public void setDescription(String description) {
	}

	@Override
	public String toString() {
		return title + " " + url;
	}
}
