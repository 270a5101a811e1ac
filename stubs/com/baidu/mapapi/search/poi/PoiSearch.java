package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Baidu search SDK's PoiSearch: searches the place list. A place matches when
 * each of the keyword's words is in its name or tags; ten per page. No match in the city but some
 * elsewhere answers AMBIGUOUS_KEYWORD with those cities; no match at all answers RESULT_NOT_FOUND.
 */
public class PoiSearch {
	private static final int PAGE_CAPACITY = 10;

	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** False (nothing sent) without a city or keyword. */
	public boolean searchInCity(PoiCitySearchOption option) {
		if (option.city == null || option.city.trim().isEmpty() || option.keyword == null
				|| option.keyword.trim().isEmpty())
			return false;
		String[] words = option.keyword.trim().split("\\s+");
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		Set<String> otherCities = new LinkedHashSet<String>();
		for (Places.Place p : Places.all()) {
			boolean match = true;
			for (String w : words)
				match &= p.name.contains(w) || p.tags.contains(w);
			if (!match)
				continue;
			if (Places.inCity(p, option.city))
				found.add(new PoiInfo(p));
			else
				otherCities.add(p.city);
		}
		PoiResult result;
		if (!found.isEmpty()) {
			int from = Math.min(option.pageNum * PAGE_CAPACITY, found.size());
			result = new PoiResult(SearchResult.ERRORNO.NO_ERROR, new ArrayList<PoiInfo>(
					found.subList(from, Math.min(from + PAGE_CAPACITY, found.size()))), null);
		} else if (!otherCities.isEmpty()) {
			List<CityInfo> cities = new ArrayList<CityInfo>();
			for (String city : otherCities)
				cities.add(new CityInfo(city));
			result = new PoiResult(SearchResult.ERRORNO.AMBIGUOUS_KEYWORD, null, cities);
		} else {
			result = new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
		}
		Places.post(() -> {
			if (listener != null)
				listener.onGetPoiResult(result);
		});
		return true;
	}

	/** Releases the search: results still pending are no longer delivered. */
	public void destroy() {
		listener = null;
	}
}
