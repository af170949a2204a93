/*
 * Handles Baidu location results for LocationHelper: when a result has no city it asks the client
 * for another fix, and in every case it copies the coordinates into the helper as strings.
 */
package cn.dorvemex.biaoge.location;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * <ul>
 * <li>处理定位信息
 * </ul>
 */
final class LocationReceiver implements BDLocationListener {

	final LocationHelper helper;

	LocationReceiver(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location.getCity() == null) {
			Log.e("abc", ("first request false" + helper.locationClient
					.requestLocation()));
		}

		helper.latitude = (location.getLatitude() + "");
		helper.longitude = (location.getLongitude() + "");
	}

}
