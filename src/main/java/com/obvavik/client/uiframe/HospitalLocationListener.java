/*
 * Handles each location fix for HospitalListPage: it records the address, city and coordinates,
 * stops the client, then triggers a list request.
 */
package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class HospitalLocationListener implements BDLocationListener {
    final HospitalListPage page;

    HospitalLocationListener(HospitalListPage page) {
        this.page = page;
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        String city = location.getCity();
        // 定位到城市时改用固定的城市名，并记录经纬度
        if (city != null) {
            city = "北京市";
            page.currentLongitude = location.getLongitude();
            page.currentLatitude = location.getLatitude();
        }
        // Coordinates are updated only when a city is resolved; otherwise "mCity" is stored as
        // null.
        page.address = location.getAddrStr();
        page.params.put("mCity", city);

        page.hospitalLocationClient.stop();
        page.requestHospitalList();
    }

}
