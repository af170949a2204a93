/*
 * Ordered query parameters for login, built from the client's loginAction and loginPathPrefix,
 * which login sets just before constructing this map. For example, the prefix /consumer/login/ and
 * path 123 give url=/consumer/login/123, and login passes in a password that is already encoded.
 */
package com.dralatro.net;

import java.util.LinkedHashMap;

final class PhoneLoginParams extends LinkedHashMap<String, Object> {
	final ApiClient api;

	final String path;
	final String password;
	final String latitude;
	final String longitude;

	PhoneLoginParams(ApiClient api, String path, String password, String latitude, String longitude) {
		super();
		this.api = api;

		this.path = path;
		this.password = password;
		this.latitude = latitude;
		this.longitude = longitude;

		this.put("action", api.loginAction);
		this.put("url", api.loginPathPrefix + path);
		this.put("pwd", password);
		this.put("latitude", latitude);
		this.put("longitude", longitude);
	}
}
