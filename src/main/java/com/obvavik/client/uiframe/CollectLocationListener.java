/*
 * Receives location fixes for CollectHospitalPage and turns the first one into a list request.
 */
package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class CollectLocationListener implements BDLocationListener {
    final CollectHospitalPage page;

    CollectLocationListener(CollectHospitalPage page) {
        this.page = page;
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Copies the coordinates into the page's shared request, stops further fixes and sends the
        // request under code 2.
        page.request.setLatitude(String.valueOf(location.getLatitude()));
        page.request.setLongitude(String.valueOf(location.getLongitude()));
        page.collectLocationClient.stop();

        page.callback.onPageResult(2, page.request);
    }

}
