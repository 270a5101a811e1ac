package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Handles a location fix: it stores the position on the view, stops the client and requests
 * hospitals.
 */
class LocationReceiver implements BDLocationListener {
  final HospitalSearchView hospitalSearchView;

  LocationReceiver(HospitalSearchView paramHospitalSearchView)
  {
    this.hospitalSearchView = paramHospitalSearchView;
  }

  @Override
  public void onReceivePoi(BDLocation paramBDLocation)
  {
  }

  @Override
  public void onReceiveLocation(BDLocation paramBDLocation){
    String city = paramBDLocation.getCity();
    // The city, province, district and coordinates are stored only when the fix has a city.
    if (city != null){
      city = "北京市";
      this.hospitalSearchView.city = paramBDLocation.getCity();
      this.hospitalSearchView.province = paramBDLocation.getProvince();
      this.hospitalSearchView.district = paramBDLocation.getDistrict();
      this.hospitalSearchView.longitude = paramBDLocation.getLongitude();
      this.hospitalSearchView.latitude = paramBDLocation.getLatitude();
    }
    this.hospitalSearchView.address = paramBDLocation.getAddrStr();
    this.hospitalSearchView.locationInfo.put("mCity", city);
    // Stopping after the first fix keeps the 1000 ms scan from requesting hospitals again every
    // second.
    this.hospitalSearchView.locationClient.stop();
    this.hospitalSearchView.requestHospitals();
  }
}
