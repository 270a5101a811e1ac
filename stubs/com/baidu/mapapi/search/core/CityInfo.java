package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK's CityInfo: a city where a keyword has results. */
public class CityInfo {
	public final String city;

	public CityInfo(String city) {
		this.city = city;
	}
}
