/*
 * Handles location fixes for either an order confirmation page or an order detail page, depending
 * on which constructor created it.
 */
package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obvavik.client.tool.ViewUtils;

/**
 * 定位回调：记录当前地址与城市后停止定位
 */
class OrderLocationListener implements BDLocationListener {

	final ConfirmOrderView view;
	private OrderDetailView orderView;
	
	OrderLocationListener(ConfirmOrderView view){
		this.view = view;
	}
	
	OrderLocationListener(OrderDetailView view) {
		this.view = null;
		this.orderView = view;
	}

	@Override
	public void onReceiveLocation(final BDLocation location) {
		// Only a listener built for the detail page takes this path; view is null there.
		if (orderView != null) {
			onOrderDetailLocation(location);
			return;
		}
		// Coordinates are stored as strings and the client is stopped before the callback, so no
		// further fixes fire.
		view.orderRequest.setLatitude(String.valueOf(location.getLatitude()));
		view.orderRequest.setLongitude(String.valueOf(location.getLongitude()));
		view.orderLocationClient.stop();
		ViewUtils.dismissLoading();
		view.callback.onPageResult(1, view.orderRequest);
	}

	private void onOrderDetailLocation(BDLocation location) {
		String mCity = location.getCity();
		String mCity1="北京市";
		// A null city falls back to a fixed city name.
		if(mCity==null){
			mCity=mCity1;
	    }
		orderView.currentAddress = location.getAddrStr();
		orderView.mapParams.put("mCity", mCity);
		orderView.locationClient.stop();
	}

	@Override
	public void onReceivePoi(BDLocation arg0) {
		
	}

}
