/*
 * Stands in for Baidu's geocoder (com.baidu.mapapi.search.geocode, not served): the code only
 * creates one.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}
}
