/*
 * Receives the location fix requested by NearbyPharmacyPage, copies the city, address and
 * coordinates onto the page, then stops locating and runs the pharmacy city search.
 */
package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obvavik.client.tool.ViewUtils;

/**
 * 定位监听
 * 
 */
class PoiLocationListener implements BDLocationListener
{
	final NearbyPharmacyPage pharmacyPage;

	PoiLocationListener(final NearbyPharmacyPage pharmacyPage)
	{
		this.pharmacyPage = pharmacyPage;
	}

    @Override
    public void onReceivePoi(BDLocation poiLocation)
    {

    }

    @Override
    public void onReceiveLocation(BDLocation location)
    {
        pharmacyPage.city = location.getCity();// 获得检索城市
        // A missing city falls back to a fixed city name, so searchNearby gets a non-null city.
        if (pharmacyPage.city == null)
        {
        	pharmacyPage.city = "北京市";
        }
        pharmacyPage.currentAddress = location.getAddrStr();// 详细的地址
        pharmacyPage.currentLongitude = location.getLongitude();// 获得经度
        pharmacyPage.currentLatitude = location.getLatitude();// 获得纬度

        // 地图(跳到地图上的参数)
        pharmacyPage.mapParams.put("mCity", pharmacyPage.city);
        // Stopping after the first fix keeps the periodic scan from running the search again each
        // second.
        pharmacyPage.pharmacyLocationClient.stop();// 关闭定位
        pharmacyPage.searchNearby(null);// 按城市搜索药店
        // Closes the dialog opened in startPoiLocation; the search result arrives later in
        // onGetPoiResult.
        ViewUtils.dismissLoading();// 取消进度对话框
    }
}
