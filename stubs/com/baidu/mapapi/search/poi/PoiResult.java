package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Stand-in for the Baidu search SDK's PoiResult: one page of places, or the cities that have some. */
public class PoiResult extends SearchResult {
	private final List<PoiInfo> pois;
	private final List<CityInfo> suggestCities;

	PoiResult(ERRORNO error, List<PoiInfo> pois, List<CityInfo> suggestCities) {
		super(error);
		this.pois = pois;
		this.suggestCities = suggestCities;
	}

	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	public List<CityInfo> getSuggestCityList() {
		return suggestCities;
	}
}
