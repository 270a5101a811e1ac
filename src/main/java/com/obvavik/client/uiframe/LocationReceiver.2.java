package com.obvavik.client.uiframe;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {

    final OrderDetailPage owner;

    LocationReceiver(OrderDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }

    @Override
    public void onReceiveLocation(BDLocation loc) {
        String cityStr = loc.getCity();
        if (cityStr == null) {
            cityStr = "北京市";
        }
        owner.currentAddress = loc.getAddrStr();
        owner.params.put("mCity", cityStr);
        owner.locationClient.stop();
    }
}
