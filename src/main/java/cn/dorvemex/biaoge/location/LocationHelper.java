/*
 * Wraps one Baidu LocationClient for the process. The private constructor configures and starts
 * the client and asks for a fix, and a LocationReceiver writes each result into the public
 * latitude and longitude strings. getInstance builds the helper once, from the first Context.
 * stopLocation stops the client and drops it, after which the singleton holds a null
 * locationClient.
 */
package cn.dorvemex.biaoge.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCoder;

/**
 * 定位器的单例模式
 */
public class LocationHelper {

	private Context context;
	private static LocationHelper instance;
	private static GeoCoder geoCoder = null;
	public LocationClient locationClient = null;
	public BDLocationListener locationListener;
	/** 纬度（latitude）和经度（longitude） */
	public String latitude = null;
	public String longitude = null;

	private LocationHelper(Context context) {
		this.context = context;
		LocationClientOption option = new LocationClientOption();
		locationClient = new LocationClient(context);
		// High-accuracy mode, bd09ll coordinates, address lookup and GPS. The options are applied
		// before start, so the first request already uses them.
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(1);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		locationClient.setLocOption(option);
		locationListener = new LocationReceiver(this);
		geoCoder = GeoCoder.newInstance();
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		}
	}

	/**
	 * 获取定位器的单例模式
	 */
	public static LocationHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (LocationHelper.class) {
				if (instance == null) {
					instance = new LocationHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 停止定位
	 */
	public final void stopLocation() {
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			// 停止定位时，要把locationClient置空
			locationClient = null;
		}
	}

}
