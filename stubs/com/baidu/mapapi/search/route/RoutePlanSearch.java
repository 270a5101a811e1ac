/*
 * Works out every answer locally from the two points, with no request to a server, whereas the
 * real SDK asks Baidu's online route service and returns routes that follow the roads.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.util.Collections;

/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch: plans a straight route of one step between
 * the two points, its length the great-circle distance. A missing point answers RESULT_NOT_FOUND,
 * ends under 10 m apart ST_EN_TOO_NEAR, and transit in a city the place list does not hold
 * NOT_SUPPORT_BUS.
 */
public class RoutePlanSearch {
	private static final double TOO_NEAR_METRES = 10;

	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		ERRORNO error = check(option.from, option.to);
		int d = error == ERRORNO.NO_ERROR ? metres(option.from, option.to) : 0;
		RouteNode start = node(option.from), end = node(option.to);
		DrivingRouteResult result = new DrivingRouteResult(error, error != ERRORNO.NO_ERROR ? null
				: Collections.singletonList(new DrivingRouteLine(start, end, Collections.singletonList(
						new DrivingRouteLine.DrivingStep(start, describe("驾车", d))))));
		Places.post(() -> {
			if (listener != null)
				listener.onGetDrivingRouteResult(result);
		});
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		ERRORNO error = check(option.from, option.to);
		if (error == ERRORNO.NO_ERROR && (option.city == null || Places.all().stream().noneMatch(p -> Places.inCity(p, option.city))))
			error = ERRORNO.NOT_SUPPORT_BUS;
		int d = error == ERRORNO.NO_ERROR ? metres(option.from, option.to) : 0;
		RouteNode start = node(option.from), end = node(option.to);
		TransitRouteResult result = new TransitRouteResult(error, error != ERRORNO.NO_ERROR ? null
				: Collections.singletonList(new TransitRouteLine(start, end, Collections.singletonList(
						new TransitRouteLine.TransitStep(start, describe("乘公共交通", d))))));
		Places.post(() -> {
			if (listener != null)
				listener.onGetTransitRouteResult(result);
		});
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		ERRORNO error = check(option.from, option.to);
		int d = error == ERRORNO.NO_ERROR ? metres(option.from, option.to) : 0;
		RouteNode start = node(option.from), end = node(option.to);
		WalkingRouteResult result = new WalkingRouteResult(error, error != ERRORNO.NO_ERROR ? null
				: Collections.singletonList(new WalkingRouteLine(start, end, Collections.singletonList(
						new WalkingRouteLine.WalkingStep(start, describe("步行", d))))));
		Places.post(() -> {
			if (listener != null)
				listener.onGetWalkingRouteResult(result);
		});
		return true;
	}

	/**
	 * Only clears the listener, so results whose callbacks have not yet run are dropped while
	 * later searches still run; the real SDK's destroy releases the search object itself.
	 */
	public void destroy() {
		listener = null;
	}

	private static ERRORNO check(PlanNode from, PlanNode to) {
		if (from == null || to == null || from.location == null || to.location == null)
			return ERRORNO.RESULT_NOT_FOUND;
		return Places.distance(from.location, to.location) < TOO_NEAR_METRES ? ERRORNO.ST_EN_TOO_NEAR : ERRORNO.NO_ERROR;
	}

	private static int metres(PlanNode from, PlanNode to) {
		return (int) Math.round(Places.distance(from.location, to.location));
	}

	private static RouteNode node(PlanNode p) {
		return p == null ? null : new RouteNode(p.location);
	}

	/** The step's instruction, e.g. "步行从起点到终点，全程约850米" or "…约1.2公里". */
	private static String describe(String mode, int metres) {
		return mode + "从起点到终点，全程约"
				+ (metres < 1000 ? metres + "米" : String.format(java.util.Locale.ROOT, "%.1f公里", metres / 1000.0));
	}
}
