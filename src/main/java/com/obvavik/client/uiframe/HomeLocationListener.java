/*
 * Receives a Baidu location fix for JkxHomeView, copies the city, province and district into it
 * when a city is known, stops its location client and opens the home view's feature only while the
 * app is in the foreground.
 */
package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obvavik.client.tool.ActivityTracker;

class HomeLocationListener implements BDLocationListener {
	final  JkxHomeView homeView ;
	HomeLocationListener(JkxHomeView homeView){
		this.homeView = homeView;
	}
	@Override
	public void onReceivePoi(BDLocation arg0) {
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		// With no city, the home view keeps its earlier area values, but the client is still
		// stopped below.
		if(location.getCity() != null) {
			homeView.areaName = location.getCity();
			homeView.province = location.getProvince();
			
			homeView.childAreaName = location.getDistrict();
		}
		
		homeView.homeLocationClient.stop();
		// Checked after stopping, so a fix that arrives in the background stops location without
		// opening the feature.
		if(ActivityTracker.getInstance().isForeground())
			homeView.openFeature();	
	}
}
