package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's PoiDetailResult (the app asks for no details). */
public class PoiDetailResult extends SearchResult {
	PoiDetailResult(ERRORNO error) {
		super(error);
	}
}
