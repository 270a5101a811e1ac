package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the Baidu search stand-in (no class of the real SDK): the place list the searches
 * answer from, read from com/baidu/mapapi/places.txt ("name|city|address|lat|lng|phone|tags"),
 * plus the distance and main-looper delivery the searches share.
 */
public class Places {
	public static class Place {
		public final String uid, name, city, address, phone, tags;
		public final LatLng location;

		Place(String uid, String[] f) {
			this.uid = uid;
			name = f[0];
			city = f[1];
			address = f[2];
			location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
			phone = f[5];
			tags = f[6];
		}
	}

	private static List<Place> all;

	public static synchronized List<Place> all() {
		if (all == null) {
			List<Place> list = new ArrayList<Place>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					Places.class.getResourceAsStream("/com/baidu/mapapi/places.txt"), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					if (!line.trim().isEmpty() && !line.startsWith("#"))
						list.add(new Place(String.valueOf(list.size() + 1), line.split("\\|", -1)));
				}
			} catch (IOException e) {
				throw new IllegalStateException("places.txt unreadable", e);
			}
			all = Collections.unmodifiableList(list);
		}
		return all;
	}

	/** Whether a place's city is the named one ("成都" and "成都市" are the same). */
	public static boolean inCity(Place place, String city) {
		return place.city.replaceFirst("市$", "").equals(city.trim().replaceFirst("市$", ""));
	}

	/** Great-circle (haversine) distance in metres. */
	public static double distance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	/** Results reach their listeners later, on the main looper, as the real searches answer. */
	public static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
