/*
 * Listener that copies one Baidu location result into its owning BaseFrameView and AppState, then
 * stops the owner's client.
 */
package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import com.obvavik.client.AppState;

class PageLocationReceiver implements BDLocationListener {

	final BaseFrameView owner;

	PageLocationReceiver(BaseFrameView owner) {
		this.owner = owner;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location.getAddrStr() == null) {
		}

		// Coordinates are kept only when a city is known, but cityName is overwritten whether or
		// not they are.
		if (location.getCity() != null) {

            owner.longitude = location.getLongitude();
            owner.latitude = location.getLatitude();
		}

		AppState.cityName = location.getAddrStr();
		((BaseFrameView)owner).locationClient.stop();
	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}

}
