/*
 * Receives Baidu location fixes for AppointmentRegisterView, writes the street address and city
 * into the owner's fields, and stops the owner's location client after the first fix so that only
 * one result is used.
 */
package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class AppointmentLocationListener implements BDLocationListener {
	final AppointmentRegisterView owner ;
	AppointmentLocationListener(AppointmentRegisterView arv){
		this.owner = arv;
	}
	@Override
	public void onReceivePoi(BDLocation arg0) {
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		String mCity = location.getCity();
		// When the fix has no city, a fixed city name is stored instead.
		if (mCity == null) {
			mCity = "北京市";
		}
		owner.address = location.getAddrStr();
		owner.params.put("mCity", mCity);
		owner.appointmentLocationClient.stop();
	}
}
