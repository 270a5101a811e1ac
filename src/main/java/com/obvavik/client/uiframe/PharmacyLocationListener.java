/*
 * Receives location fixes for NearbyPharmacyView, copies the city, address and coordinates into
 * its fields, stops further updates and starts the first pharmacy search.
 */
package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obvavik.client.tool.ViewUtils;

class PharmacyLocationListener implements BDLocationListener {
	final NearbyPharmacyView owner;

	PharmacyLocationListener(NearbyPharmacyView pharmacyView) {
		owner = pharmacyView;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		owner.keyword = "药店";
		owner.city = location.getCity();
		// A fixed fallback city means the search always has a city to use.
		if (owner.city == null) {
			owner.city = "北京市";
		}
		owner.startAddress = location.getAddrStr();
		owner.myLongitude = location.getLongitude();
		owner.myLatitude = location.getLatitude();
		owner.navParams.put("mCity", owner.city);
		// Stopping after the first fix keeps the repeating scan from running the search again.
		owner.locationClient.stop();
		owner.searchPharmacies(null);
		ViewUtils.dismissLoading();
	}

	@Override
	public void onReceivePoi(BDLocation arg0) {

	}
}
