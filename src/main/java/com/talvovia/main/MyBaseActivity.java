/*
 * Base activity that gives its subclasses a shared options menu and keeps track of where the
 * device is. On each resume it gets a location manager proxy and registers a
 * LocationListenerProxy, which passes fixes from the "gps" or "lbs" providers back to this
 * activity. Each fix is stored in fields and in Global, then a background thread looks up state
 * and city names. The city name is posted to a main-thread handler, which calls the subclass hook
 * ChangeCurrentCity when the city differs and the alert flag is off.
 */
package com.talvovia.main;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.baidu.mobstat.StatService;
import com.chat.utility.Global;
import com.chat.utility.LocationUtility;
import com.mapabc.mapapi.location.LocationManagerProxy;
import com.talvovia.main.infrastructure.FeedbackActivity;
import com.talvovia.main.infrastructure.about.AboutActivity;
import com.talvovia.main.infrastructure.help.HelpActivity;
import com.ixdatro.R;

/**
 * <p>
 * base activity for location function
 */
public abstract class MyBaseActivity extends Activity implements LocationListener {
	/**
	 * Minimum time in milliseconds (10 s) and minimum distance between updates, passed to every
	 * provider registration made in startListening.
	 */
	private static final long mLocationUpdateMinTime = 10000;
	private static final float mLocationUpdateMinDistance = 10;
	/**
	 * Replaced with a new instance on every onResume; stopListening destroys the instance the
	 * proxy holds.
	 */
	private LocationManagerProxy locationManager = null;
	/**
	 * Non-null while registered; enableMyLocation checks it so that it does not register twice.
	 */
	private LocationListenerProxy mLocationListener = null;

	/**
	 * Written on the callback thread and read again by the lookup thread started for each fix.
	 */
	private Double geoLat;
	private Double geoLng;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// Handled items return true to consume the selection; any other id returns false so
		// default menu handling continues.
		switch (item.getItemId()) {

		case R.id.settinghelp:
			intent = new Intent(this, HelpActivity.class);
			startActivity(intent);
			return true;
		case R.id.settingabout:
			intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			return true;
		case R.id.settingfeedback:
			intent = new Intent(this, FeedbackActivity.class);
			startActivity(intent);
			return true;

		default:
			return false;
		}
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		locationManager = LocationManagerProxy.getInstance(this, getResources().getString(
				R.string.maps_api_key));

		// Registration runs on the main thread, whose looper delivers the updates; its boolean
		// result is dropped here.
		runOnUiThread(new Runnable() {
			public void run() {
				enableMyLocation();
			}
		});
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/**
	 * Clearing the field after stopping lets a later enableMyLocation build a new proxy and
	 * register again.
	 */
	public void disableMyLocation() {

		if (mLocationListener != null) {
			mLocationListener.stopListening();
		}
		mLocationListener = null;

	}

	/**
	 * Returns true when a proxy already exists; otherwise returns startListening's result, which
	 * is false when no gps or lbs provider is enabled. The proxy stays set even then, so a later
	 * call returns true without trying again.
	 */
	public boolean enableMyLocation() {
		boolean result = true;

		if (mLocationListener == null) {
			mLocationListener = new LocationListenerProxy(locationManager);
			result = mLocationListener.startListening(this, mLocationUpdateMinTime, mLocationUpdateMinDistance);
		}
		return result;

	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			geoLat = location.getLatitude();
			geoLng = location.getLongitude();

			Global.setCurrentLat(geoLat);
			Global.setCurrentLng(geoLng);

			// The state and city lookups run on a new thread each time a fix arrives; they read
			// geoLat and geoLng when the thread runs.
			new Thread() {
				@Override
				public void run() {
					String statename = LocationUtility.getState(geoLat, geoLng, MyBaseActivity.this);
					String currentStateName = Global.getCurrentState(MyBaseActivity.this);
					// Global is written only when the new state name is non-null and differs from
					// the stored one.
					if (statename != null && !statename.equals(currentStateName)) {
						Global.setCurrentState(statename,MyBaseActivity.this);
					}

					String cityname = LocationUtility.getCity(geoLat, geoLng, MyBaseActivity.this);
					Log.i("lbscity", "cityName==" + cityname);
					if (cityname != null) {
						// Code 1111 marks a city result for locationHandler; the name travels in
						// msg.obj.
						Message msg = locationHandler.obtainMessage(1111, cityname);
						locationHandler.sendMessage(msg);
					}
				}
			}.start();
		}
	}

	public abstract Handler getHandler();

	protected abstract void ChangeCurrentCity(String cityname);

	/**
	 * Built while the activity is constructed, normally on the main thread, so handleMessage and
	 * ChangeCurrentCity run there.
	 */
	private Handler locationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1111:
				String currentCity = Global.getCurrentCity(MyBaseActivity.this);
				String newCity = (String) msg.obj;

				// A city equal to the stored one is ignored; a different one calls
				// ChangeCurrentCity only while Global.b_isAlertCity is false.
				if (!currentCity.equals(newCity)) {
					if (!Global.b_isAlertCity)
						ChangeCurrentCity(newCity);
				}
				break;
			default:
				break;
			}
		}
	};

	public abstract void toastMessage(String txt, int duration);

	public abstract void toastLongMessage(String txt);

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Stands between the manager and the activity: once stopListening clears mListener, any
	 * callbacks that still arrive are dropped.
	 */
	public class LocationListenerProxy implements LocationListener {
		private LocationManagerProxy mLocationManager = null;
		private LocationListener mListener = null;

		public LocationListenerProxy(LocationManagerProxy pLocationManager) {
			mLocationManager = pLocationManager;
		}

		public boolean startListening(LocationListener pListener, long pUpdateTime, float pUpdateDistance) {
			boolean result = false;

			mListener = pListener;

			// Registers this proxy for each enabled provider named exactly "gps" or "lbs" and
			// skips all others; result is true if at least one was registered.
			for (String provider : mLocationManager.getProviders(true)) {
				if ("gps".equals(provider) || "lbs".equals(provider)) {
					result = true;
					mLocationManager.requestLocationUpdates(provider, pUpdateTime, pUpdateDistance, this);
				}
			}

			return result;
		}

		/**
		 * Clears the listener first so late callbacks are dropped, then unregisters and destroys
		 * the manager; with the manager reference nulled, this proxy cannot be started again.
		 */
		public void stopListening() {
			mListener = null;
			mLocationManager.removeUpdates(this);
			mLocationManager.destory();
			mLocationManager = null;
		}

		@Override
		public void onLocationChanged(Location location) {
			if (mListener != null) {
				mListener.onLocationChanged(location);
			}
		}

		@Override
		public void onProviderDisabled(String arg0) {
			if (mListener != null) {
				mListener.onProviderDisabled(arg0);
			}
		}

		@Override
		public void onProviderEnabled(String arg0) {
			if (mListener != null) {
				mListener.onProviderEnabled(arg0);
			}
		}

		@Override
		public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
			if (mListener != null) {
				mListener.onStatusChanged(arg0, arg1, arg2);
			}
		}
	}
}
