/*
 * Base for screen objects that build their own View, load data and then ask the Baidu location SDK
 * for one position. The constructor runs initViews, initData and startLocation in that order, and
 * PageLocationReceiver later writes the result into longitude and latitude and stops the client.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public abstract class BaseFrameView {

	protected View view;

	protected Context context;
	protected BaseFrameParams callback;
	protected final String defaultZoom = "20";
	protected String defaultType = "0";

	LocationClient locationClient;

    protected double longitude;

    protected double latitude;

	/**
	 * Subclass field initializers have not run yet when initViews and initData execute here, so
	 * those overrides can rely only on context and callback.
	 */
	public BaseFrameView(Context context, BaseFrameParams callback) {
		this.context = context;
		this.callback = callback;

		this.initViews();

		this.initData();

		this.startLocation();
	}

	public View getView() {
		return view;
	}
	
	
	public void startLocation() {

		// Later calls restart the same client, reusing the listener and options set up on the
		// first call.
		if (locationClient != null) {

			locationClient.start();	
			return;
		}

		locationClient = new LocationClient(context.getApplicationContext());

		locationClient.registerLocationListener(new PageLocationReceiver(
				BaseFrameView.this));

		LocationClientOption option = new LocationClientOption();

		option.setOpenGps(true);

		option.setCoorType("bd09ll");
		// 可选，默认gcj02，设置返回的定位结果坐标系

		int span = 1000;

		// Asks for a fix every 1000 ms, but PageLocationReceiver stops the client after the first
		// result.
		option.setScanSpan(span);
		// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的

		option.setAddrType("all");
		// 返回的定位结果包含地址信息

		locationClient.setLocOption(option);

		locationClient.start();

	}
	protected abstract void initViews();

	protected abstract void initData();

}
