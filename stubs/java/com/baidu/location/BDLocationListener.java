/*
 * Stands in for Baidu's location listener (com.baidu.location, not served).
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
