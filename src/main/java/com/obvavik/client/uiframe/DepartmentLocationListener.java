/*
 * Location callback for DepartmentPage: it takes a fix, stores its address and city on the page,
 * with 北京市 when the city is null, and stops the page's location client.
 */
package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class DepartmentLocationListener implements BDLocationListener {
    final DepartmentPage page;

    DepartmentLocationListener(DepartmentPage departmentPage) {
        this.page = departmentPage;
    }

    @Override
	public void onReceiveLocation(BDLocation bdLocation) {
        String city = bdLocation.getCity();
        if (city == null) {
            city = "北京市";
        }
        this.page.currentAddress = bdLocation.getAddrStr();
        this.page.mapParams.put("mCity", city);
        this.page.departmentLocationClient.stop();
    }

    @Override
	public void onReceivePoi(BDLocation bDLocation) {
    }
}
