// Stand-in for the MapABC location proxy: hands requests on to Android's LocationManager ("gps" -> GPS, "lbs" -> network).
package com.mapabc.mapapi.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LocationManagerProxy {

	private final LocationManager manager;
	private final Set<LocationListener> listeners = new LinkedHashSet<LocationListener>();

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context, String apiKey) {
		return new LocationManagerProxy(context);
	}

	public List<String> getProviders(boolean enabledOnly) {
		List<String> result = new ArrayList<String>();
		List<String> own = manager.getProviders(enabledOnly);
		if (own.contains(LocationManager.GPS_PROVIDER)) {
			result.add("gps");
		}
		if (own.contains(LocationManager.NETWORK_PROVIDER)) {
			result.add("lbs");
		}
		return result;
	}

	// Updates are delivered on the calling thread's looper; a thread without one gets none.
	public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
		String own = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		try {
			if (Looper.myLooper() == null) {
				throw new IllegalStateException("no looper on " + Thread.currentThread().getName());
			}
			manager.requestLocationUpdates(own, minTime, minDistance, listener, Looper.myLooper());
			synchronized (listeners) {
				listeners.add(listener);
			}
		} catch (RuntimeException e) {
			Log.w("LocationManagerProxy", "no updates from " + provider + ": " + e);
		}
	}

	public void removeUpdates(LocationListener listener) {
		manager.removeUpdates(listener);
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void destory() {
		synchronized (listeners) {
			for (LocationListener l : listeners) {
				manager.removeUpdates(l);
			}
			listeners.clear();
		}
	}
}
