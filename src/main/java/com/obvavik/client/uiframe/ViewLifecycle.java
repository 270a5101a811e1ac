/*
 * Declares two setup hooks, one for views and one for data.
 */
package com.obvavik.client.uiframe;

public interface ViewLifecycle {

	void initView();

	void initData();
}
