package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obvavik.client.tool.ViewUtils;

class OrderLocationListener implements BDLocationListener {

	final ConfirmOrderView view;
	
	OrderLocationListener(ConfirmOrderView view){
		this.view = view;
	}
	
	@Override
	public void onReceiveLocation(final BDLocation location) {
		view.orderRequest.setLatitude(String.valueOf(location.getLatitude()));
		view.orderRequest.setLongitude(String.valueOf(location.getLongitude()));
		view.locationClient5.stop();
		ViewUtils.dismissProgress();
		view.callback.onAction(1, view.orderRequest);
	}

	@Override
	public void onReceivePoi(BDLocation arg0) {
		
	}

}
