package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位回调：记录当前地址与城市后停止定位
 */
class OrderLocationListener implements BDLocationListener {
	/**
	 * Written to directly: the callback sets currentAddress and mapParams and stops locationClient
	 * on this view.
	 */
	private OrderDetailView orderView;
	
	OrderLocationListener(OrderDetailView view) {
		this.orderView = view;
	}
	@Override
	public void onReceivePoi(BDLocation arg0) {
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		String mCity = location.getCity();
		String mCity1="北京市";
		// With no city in the fix, 北京市 is used.
		if(mCity==null){
			mCity=mCity1;
	    }
		orderView.currentAddress = location.getAddrStr();
		orderView.mapParams.put("mCity", mCity);
		// Stopped after the first result, so one fix per startLocation call.
		orderView.locationClient.stop();
	}
}
