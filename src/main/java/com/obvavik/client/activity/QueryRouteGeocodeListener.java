/*
 * Handles the answer to a forward geocoding request in the same way as the pharmacy listener. On a
 * null or failed result it shows a "no result" toast and stops. On success it copies the location
 * into the activity's currentLatLng and then calls searchRoute. Reverse results are ignored.
 */
package com.obvavik.client.activity;

import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class QueryRouteGeocodeListener implements OnGetGeoCoderResultListener {
    final JkxPharmacyRouteActivity activity;


    QueryRouteGeocodeListener(final JkxPharmacyRouteActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // 获取地理编码结果
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        LatLng lcn = result.getLocation();
        // The field is set before searchRoute runs, so the search starts from the freshly geocoded
        // point.
        activity.currentLatLng = new LatLng(lcn.latitude, lcn.longitude);
        activity.searchRoute();
    }


    /**
     * Empty: reverse geocoding results need no handling here.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // 获取反向地理编码结果
    }
}
