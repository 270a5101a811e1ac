package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

/** Stand-in for the Baidu map SDK's overlayutil TransitRouteOverlay: shows a transit route on the map. */
public class TransitRouteOverlay extends OverlayManager {
	public TransitRouteOverlay(BaiduMap map) {
		super(map);
	}
}
