package com.obvavik.client.uiframe;

/**
 * What a page reports to the fragment that hosts it: an action code and its payload.
 */
public interface BaseFrameParams {
	void onPageResult(int code, Object data);
}
