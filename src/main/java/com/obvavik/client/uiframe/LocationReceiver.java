/*
 * Listener for the location client, bound to exactly one of two owners by its constructors.
 */
package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Handles a location fix: it stores the position on the view, stops the client and requests
 * hospitals. Built for an OrderDetailPage instead, it records the address and city only.
 */
class LocationReceiver implements BDLocationListener {
  final HospitalSearchView hospitalSearchView;

    /**
     * Exactly one of the two owner fields is non-null, and onReceiveLocation branches on this one.
     */
    final OrderDetailPage owner;

  LocationReceiver(HospitalSearchView paramHospitalSearchView)
  {
    this.hospitalSearchView = paramHospitalSearchView;
    this.owner = null;
  }

    LocationReceiver(OrderDetailPage owner) {
        this.owner = owner;
        this.hospitalSearchView = null;
    }

  @Override
  public void onReceivePoi(BDLocation paramBDLocation)
  {
  }

  @Override
  public void onReceiveLocation(BDLocation paramBDLocation){
    if (owner != null) {
        onOrderLocation(paramBDLocation);
        return;
    }
    String city = paramBDLocation.getCity();
    // Without a city the view's location fields keep their old values and the fallback city string
    // is recorded, but the hospital request still goes out.
    if (city == null){
      city = "北京市";
    } else {
      this.hospitalSearchView.city = paramBDLocation.getCity();
      this.hospitalSearchView.province = paramBDLocation.getProvince();
      this.hospitalSearchView.district = paramBDLocation.getDistrict();
      this.hospitalSearchView.longitude = paramBDLocation.getLongitude();
      this.hospitalSearchView.latitude = paramBDLocation.getLatitude();
    }
    this.hospitalSearchView.address = paramBDLocation.getAddrStr();
    this.hospitalSearchView.locationInfo.put("mCity", city);
    // Stopping after the first fix keeps the one-second scan span from sending a new request every
    // second.
    this.hospitalSearchView.locationClient.stop();
    this.hospitalSearchView.requestHospitals();
  }

    private void onOrderLocation(BDLocation loc) {
        String cityStr = loc.getCity();
        // The same fallback city applies here when the fix has none.
        if (cityStr == null) {
            cityStr = "北京市";
        }
        owner.currentAddress = loc.getAddrStr();
        owner.params.put("mCity", cityStr);
        owner.locationClient.stop();
    }
}
