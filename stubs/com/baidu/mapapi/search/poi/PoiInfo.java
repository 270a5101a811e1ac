package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

/** Stand-in for the Baidu search SDK's PoiInfo: one place found by a POI search. */
public class PoiInfo {
	public final String uid;
	public final String name;
	public final String city;
	public final String address;
	public final String phoneNum;
	public final LatLng location;

	PoiInfo(Places.Place place) {
		uid = place.uid;
		name = place.name;
		city = place.city;
		address = place.address;
		phoneNum = place.phone;
		location = place.location;
	}
}
