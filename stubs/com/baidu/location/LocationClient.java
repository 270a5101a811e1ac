package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient: the position comes from the Java system
 * property "baidu.location" ("latitude,longitude,city,address"). Each start() delivers one fix
 * to the registered listeners 300 ms later on the main looper, as the real SDK reports once it has
 * located (so a page's own first requests go out before those the fix sets off); stop() drops a
 * fix not yet delivered.
 */
public class LocationClient {
	private static final String DEFAULT_LOCATION = "30.5728,104.0668,成都市,四川省成都市武侯区天府大道";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private final Runnable deliver = () -> {
		BDLocation location = new BDLocation(System.getProperty("baidu.location", DEFAULT_LOCATION), option.withAddress);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
			listener.onReceiveLocation(location);
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		handler.removeCallbacks(deliver);
		handler.postDelayed(deliver, 300);
	}

	public void stop() {
		handler.removeCallbacks(deliver);
	}
}
