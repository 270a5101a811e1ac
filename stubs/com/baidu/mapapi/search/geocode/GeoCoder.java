package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's GeoCoder: finds an address in the place list (a place whose
 * name or address is contained in the text, or contains it; an exact name first), in the given
 * city when one is named. Nothing found answers RESULT_NOT_FOUND.
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		String text = option.address == null ? "" : option.address.trim();
		Places.Place found = null;
		for (Places.Place p : Places.all()) {
			if (text.isEmpty() || option.city != null && !option.city.trim().isEmpty() && !Places.inCity(p, option.city))
				continue;
			if (p.name.equals(text)) {
				found = p;
				break;
			}
			if (found == null && (text.contains(p.name) || p.name.contains(text)
					|| text.contains(p.address) || p.address.contains(text)))
				found = p;
		}
		GeoCodeResult result = found == null
				? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
				: new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, found.location);
		Places.post(() -> {
			if (listener != null)
				listener.onGetGeoCodeResult(result);
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
