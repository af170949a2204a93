/*
 * Stands in for Baidu's location client (com.baidu.location, not served). There is no location
 * service here: start() and requestLocation() give one fix made from the system properties
 * biaoge.latitude / biaoge.longitude (default a Wuhan campus, 30.5 / 114.3) and, when the options
 * ask for an address, biaoge.city (default 武汉市). The fix goes to every registered listener on the
 * main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void start() {
		if (!started) {
			started = true;
			deliver();
		}
	}

	public boolean isStarted() {
		return started;
	}

	/** 0 = a fix is on its way, 1 = the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		deliver();
		return 0;
	}

	public void stop() {
		started = false;
	}

	private void deliver() {
		double latitude = Double.parseDouble(System.getProperty("biaoge.latitude", "30.5"));
		double longitude = Double.parseDouble(System.getProperty("biaoge.longitude", "114.3"));
		String city = option.isNeedAddress ? System.getProperty("biaoge.city", "武汉市") : null;
		final BDLocation location = new BDLocation(latitude, longitude, city);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
