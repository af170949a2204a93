/*
 * Request parameters for the uploadAvatar action, kept in insertion order: action first, then the
 * avatar path built from huid.
 */
package com.dralatro.net;

import java.util.LinkedHashMap;

final class UploadAvatarParams extends LinkedHashMap<String, Object> {
	final ApiClient api;

	final String huid;

	UploadAvatarParams(ApiClient api, String huid) {
		super();
		this.api = api;

		this.huid = huid;

		this.put("action", "uploadAvatar");
		this.put("url", "/consumer/avatar/" + huid);
	}
}
