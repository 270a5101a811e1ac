package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's overlayutil OverlayManager, base of the route overlays: puts a
 * route's start, step entrances and end on the map as markers, and centres the map on them.
 */
public class OverlayManager implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap map;
	private final List<Marker> markers = new ArrayList<Marker>();
	private RouteLine<?> route;

	OverlayManager(BaiduMap map) {
		this.map = map;
	}

	public void setData(RouteLine<?> route) {
		this.route = route;
	}

	/** Replaces this overlay's markers on the map with the route's points. */
	public void addToMap() {
		for (Marker m : markers)
			map.removeMarker(m);
		markers.clear();
		if (route == null)
			return;
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(route.getStarting().getLocation());
		for (RouteStep step : route.getAllStep())
			points.add(step.getEntrace().getLocation());
		points.add(route.getTerminal().getLocation());
		for (LatLng p : points)
			markers.add(map.addMarker(p));
	}

	/** Centres the map on the middle of this overlay's markers. */
	public void zoomToSpan() {
		if (markers.isEmpty())
			return;
		double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
		for (Marker m : markers) {
			LatLng p = m.getPosition();
			minLat = Math.min(minLat, p.latitude);
			maxLat = Math.max(maxLat, p.latitude);
			minLng = Math.min(minLng, p.longitude);
			maxLng = Math.max(maxLng, p.longitude);
		}
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
	}

	/** A tap on one of this overlay's markers is taken as handled. */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return markers.contains(marker);
	}
}
