/*
 * Ordered query parameters for logout: action logout, then the url /consumer/logout/ followed by
 * huid, then huid itself.
 */
package com.dralatro.net;

import java.util.LinkedHashMap;

final class LogoutParams extends LinkedHashMap<String, Object> {

	final ApiClient api;

	final String huid;

	LogoutParams(ApiClient api, String huid) {
		super();
		this.api = api;

		this.huid = huid;

		this.put("action", "logout");
		this.put("url", "/consumer/logout/" + huid);
		this.put("huid", huid);
	}
}
