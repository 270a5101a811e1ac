/*
 * Receives a location fix for CitySelectPage. A fix that has a city copies the city, province and
 * district into the page. Each fix then stops the client and reruns setAreas on the page's current
 * provinces.
 */
package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 城市定位监听器
 *
 */
class CityLocationListener implements BDLocationListener {
	final CitySelectPage page;

	CityLocationListener(CitySelectPage page) {
		this.page = page;
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		if (location.getCity() != null) {
			page.locatedCity = location.getCity();
			page.locatedProvince = location.getProvince();
			page.locatedDistrict = location.getDistrict();
		}
		
		page.cityLocationClient.stop();
		page.setAreas(page.provinces);
	}
}
