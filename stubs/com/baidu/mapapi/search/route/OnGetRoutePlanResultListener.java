package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu search SDK's OnGetRoutePlanResultListener. */
public interface OnGetRoutePlanResultListener {
	void onGetDrivingRouteResult(DrivingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetWalkingRouteResult(WalkingRouteResult result);
}
