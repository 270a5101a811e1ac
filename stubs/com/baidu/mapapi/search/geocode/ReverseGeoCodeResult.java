package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's ReverseGeoCodeResult (the app starts no reverse look-up). */
public class ReverseGeoCodeResult extends SearchResult {
	ReverseGeoCodeResult(ERRORNO error) {
		super(error);
	}
}
