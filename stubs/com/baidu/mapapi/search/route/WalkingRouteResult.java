package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Stand-in for the Baidu search SDK's WalkingRouteResult: the routes found, none on an error. */
public class WalkingRouteResult extends SearchResult {
	private final List<WalkingRouteLine> lines;

	WalkingRouteResult(ERRORNO error, List<WalkingRouteLine> lines) {
		super(error);
		this.lines = lines;
	}

	public List<WalkingRouteLine> getRouteLines() {
		return lines;
	}
}
