/*
 * Stands in for Baidu's location request options (com.baidu.location, not served). Only the
 * address flag changes what the stand-in client gives (the city); the others are kept as set.
 */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	LocationMode locationMode = LocationMode.Hight_Accuracy;
	String coorType = "gcj02";
	int scanSpan = 0;
	boolean isNeedAddress = false;
	boolean openGps = false;

	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	public void setCoorType(String type) {
		coorType = type;
	}

	public void setScanSpan(int span) {
		scanSpan = span;
	}

	public void setIsNeedAddress(boolean needAddress) {
		isNeedAddress = needAddress;
	}

	public void setOpenGps(boolean open) {
		openGps = open;
	}
}
