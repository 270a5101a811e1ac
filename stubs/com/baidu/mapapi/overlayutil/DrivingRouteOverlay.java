package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

/** Stand-in for the Baidu map SDK's overlayutil DrivingRouteOverlay: shows a driving route on the map. */
public class DrivingRouteOverlay extends OverlayManager {
	public DrivingRouteOverlay(BaiduMap map) {
		super(map);
	}
}
